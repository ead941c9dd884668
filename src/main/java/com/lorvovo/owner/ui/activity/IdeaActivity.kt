/*
 * Runs a complaint-and-suggestion form: three label groups set the category, target and tag codes,
 * and a horizontal strip collects up to three photos. Each photo, taken with the camera or picked
 * from the album, is compressed, Base64-encoded and uploaded through the presenter. The string the
 * presenter returns arrives in saveImgSucess, which stores it in imgList and redraws the strip.
 * Submitting checks the text length and passes the selected codes and up to three stored image
 * strings to saveOpinion. init must run setTag first, because setTag ends by building the image
 * adapter.
 */
package com.lorvovo.owner.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.nanchen.compresshelper.CompressHelper
import com.siberiadante.customdialoglib.BottomPopupWindow
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.IdeaBean
import com.lorvovo.owner.bean.ImgBean
import com.lorvovo.owner.ui.adapter.ImgApter
import com.lorvovo.owner.ui.presenter.IdeaPresenter
import com.lorvovo.owner.ui.view.IdeaView
import com.lorvovo.owner.utils.MyUtilJava
import com.lorvovo.owner.widget.MediaLoader
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.view.RxToast
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile

import kotlinx.android.synthetic.main.activity_idea.*

import java.io.File

class IdeaActivity : BaseActivity<IdeaView, IdeaPresenter>(), IdeaView {
    /**
     * Presenter callback after an upload; each returned string becomes one image entry, so imgList
     * grows here and nowhere else.
     */
    override fun saveImgSucess(data: String) {
        imgList.add(ImgBean(data))
        notifyApter()
    }

    /**
     * Closes the screen once the presenter reports the opinion was sent.
     */
    override fun sendSucess(data: String) {
        finish()
    }

    override fun initPresenter(): IdeaPresenter =IdeaPresenter()

    override fun init(savedInstanceState: Bundle?) {
        setTag()
        btnSaveIdea.setOnClickListener{
            // Both limits count the raw field length, while the trimmed text is what gets sent.
            if(etIdeaContent.text.length<5){
                RxToast.info("反馈内容最少输入五个字")
                return@setOnClickListener
            }
            if(etIdeaContent.text.length>140){
                RxToast.info("反馈内容最多输入140个字")
                return@setOnClickListener
            }

            // Images fill three fixed positional slots, and unused slots become empty strings:
            // with two images, the last argument is "". Unselected groups send their defaults.
            mPresenter.saveOpinion("1",opinionType,opinionObject, etWayBillNum.text.toString().trim(),opinionTag,etIdeaContent.text.toString().trim(),if(imgList.size>=1) imgList[0].img else "",if (imgList.size>=2)imgList[1].img else "",if(imgList.size>=3)imgList[2].img else "")

        }
    }

    override fun initEventAndData() {

    }

    override fun refreData() {

    }

    override fun loadMore() {

    }


    override fun getLayout(): Int {
        return R.layout.activity_idea
    }


    override fun getTitleStr(): String {
       return "投诉建议"
    }
    /**
     * Each IdeaBean pairs the display text (note) with the code sent to the server (type).
     */
    var classList = ArrayList<IdeaBean>()
    var objList = ArrayList<IdeaBean>()
    var tagList = ArrayList<IdeaBean>()
    /**
     * Selected tag codes, kept in the order they were clicked.
     */
    var tagClick = arrayListOf<String>()
    /**
     * Defaults used when the user never selects a category or target.
     */
    var opinionType="1"
    var opinionObject="1"
    var opinionTag=""
    var imgList = ArrayList<ImgBean>()

    private fun setTag(){
        classList.add(IdeaBean("建议","1"))
        classList.add(IdeaBean("投诉","2"))

        objList.add(IdeaBean("司机","1"))
        objList.add(IdeaBean("平台","3"))
        objList.add(IdeaBean("承运商","4"))

        tagList.add(IdeaBean("功能问题","1"))
        tagList.add(IdeaBean("认证问题","2"))
        tagList.add(IdeaBean("运费问题","3"))
        tagList.add(IdeaBean("发票问题","4"))
        tagList.add(IdeaBean("抢单问题","5"))
        tagList.add(IdeaBean("其他","6"))

        // Labels show each bean's note.
        lab_tag.setLabels(tagList){label, position, data ->
            data.note
        }

        // A tag can be selected or deselected at any time.
        lab_tag.setOnLabelSelectChangeListener { label, data, isSelect, position ->
            if(isSelect) tagClick.add(tagList[position].type) else if(tagClick.contains(tagList[position].type)){
                tagClick.remove(tagList[position].type)
            }
            // Example: selecting codes 2 then 5 gives a list that prints as "[2, 5]", which is
            // stripped to "2,5".
            opinionTag=tagClick.toString().replace("[","").replace("]","").replace(" ","").trim()
        }

        lab_object.setLabels(objList){label, position, data ->
            data.note
        }
        // Only a selection updates the value, so a deselect keeps the last chosen code.
        lab_object.setOnLabelSelectChangeListener { label, data, isSelect, position ->
            if (isSelect) {
                opinionObject = objList[position].type
            }
        }
        lab_class.setLabels(classList){label, position, data ->
            data.note
        }
        lab_class.setOnLabelSelectChangeListener { label, data, isSelect, position ->
            if (isSelect) {
                opinionType =classList[position].type
            }
        }
        notifyApter()
    }

    private var mAdapter: ImgApter? =null
    /**
     * The first call builds the adapter, layout manager and footer; later calls only refresh the
     * existing list.
     */
    private fun notifyApter(){
        hideLoading()
        if (mAdapter==null){
            mAdapter = ImgApter(R.layout.item_img,imgList)
            val mLayoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            // The footer with the add button sits after the images.
            mAdapter!!.addFooterView(View.inflate(context, R.layout.img_foot, null))
            imgRecycler.layoutManager=mLayoutManager
            imgRecycler.adapter=mAdapter
            imgRecycler.setHasFixedSize(true)
            mAdapter!!.footerLayout.findViewById<ImageView>(R.id.ivAddImg).setOnClickListener{
                // Three matches the three image slots passed to saveOpinion.
                if(imgList.size==3){
                    RxToast.info("最多上传三张照片")
                    return@setOnClickListener
                }
                showBottomDialog()
            }
            mAdapter!!.setOnItemChildClickListener { adapter, view, position ->

            }
            mAdapter!!.setOnItemClickListener { adapter, view, position ->

            }
        }else{
            mAdapter!!.notifyDataSetChanged()
        }
    }


    private fun showBottomDialog() {
        // The album library is configured with MediaLoader each time the sheet opens, before
        // either picker starts.
        Album.initialize(AlbumConfig.newBuilder(context)
            .setAlbumLoader(MediaLoader())
            .build())
        val bottomPopupWindow = BottomPopupWindow(context).builder()
            bottomPopupWindow.setTitle("上传图片")
            // The two sheet items lead to the camera or the album picker.
            bottomPopupWindow.addSheetItem("拍一张照片", Color.parseColor("#037BFF"),
                {
                   takePhoto()
                })
            .addSheetItem("从相册选一张", Color.parseColor("#037BFF"),
                {
                   seclectPhoto()
                }).setCanceled(true)
            bottomPopupWindow.show()
    }

    private fun seclectPhoto() {
        Album.image(this)
            .singleChoice()
            .camera(false) .columnCount(4)
            .onResult(Action<ArrayList<AlbumFile>> {
                // With singleChoice, only the first result is used. It is compressed, converted to
                // Base64 and uploaded under "opinion", and the result returns via saveImgSucess.
                var mFile= CompressHelper.getDefault(context).compressToFile(File(it[0].path))
                val base64 = MyUtilJava.bitmapToBase64(RxImageTool.getBitmap(mFile))
                mPresenter.saveImg("opinion",base64)
            })
            .onCancel(Action<String> { })
            .start()
    }

    private fun takePhoto() {
        try {
            Album.camera(this)
                .image()
                .onResult(Action<String> {
                    // The camera result is a file path, which follows the same compress, encode
                    // and upload path as an album pick.
                    var mFile=CompressHelper.getDefault(context).compressToFile(File(it))
                    val base64 = MyUtilJava.bitmapToBase64(RxImageTool.getBitmap(mFile))
                    mPresenter.saveImg("opinion",base64)
                })
                .onCancel(Action<String> { })
                .start()

        }catch (e:Exception){
            // If starting the camera throws, the trace is printed and no image is added.
            e.printStackTrace()
        }
    }
}
