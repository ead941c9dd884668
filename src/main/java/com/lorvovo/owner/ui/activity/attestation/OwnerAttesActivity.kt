/*
 * Handles upload of the front and back of an ID card. findIdCcar loads the current record, and
 * findIdCard stores it in mData and shows its status and any stored images. A tap on either image
 * opens the stored picture or starts the album picker, depending on the status. A picked image is
 * shown at once, compressed, turned into Base64 and sent with side "front" or "back", and a
 * successful upload loads the record again.
 */
package com.lorvovo.owner.ui.activity.attestation

import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.OwnerAttesBean
import com.lorvovo.owner.ui.presenter.OwnerAttesPresenter
import com.lorvovo.owner.ui.view.OwnerAttesView
import com.lorvovo.owner.utils.MyUtilJava
import com.lorvovo.owner.utils.PicUtils
import com.lorvovo.owner.widget.MediaLoader
import com.nanchen.compresshelper.CompressHelper
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.view.RxToast
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import kotlinx.android.synthetic.main.activity_owner_attes.*
import java.io.File

/**
 * 个人认证：上传身份证正反面
 */
class OwnerAttesActivity : BaseActivity<OwnerAttesView, OwnerAttesPresenter>(), OwnerAttesView {

    /**
     * Replaced by each findIdCard result. The click handlers read it at tap time, so they see the
     * latest status and URLs.
     */
    var mData = OwnerAttesBean()

    override fun getLayout(): Int = R.layout.activity_owner_attes

    override fun initPresenter(): OwnerAttesPresenter = OwnerAttesPresenter()

    override fun init(savedInstanceState: Bundle?) {
        // The URL is read from mData when tapped, not when the listener is set.
        ivFront.setOnClickListener { onImage(ivFront, mData.cardProsImgUrl, "front") }
        ivBack.setOnClickListener { onImage(ivBack, mData.cardConsImgUrl, "back") }
        mPresenter.findIdCcar()
    }

    /**
     * 0 未上传 1 审核中 2 审核成功 3 审核失败 4 已过期；审核中或成功时只查看大图
     */
    override fun findIdCard(data: OwnerAttesBean) {
        mData = data
        tvAttesStatus.text = when (data.cardStatus) {
            "1" -> "审核中"
            "2" -> "审核成功"
            "3" -> "审核失败，请重新上传"
            "4" -> "已过期，请重新上传"
            else -> "未上传"
        }
        // Only non-empty URLs are loaded, so an image already in the view stays when the record
        // has none.
        if (!data.cardProsImgUrl.isNullOrEmpty()) Glide.with(context).load(data.cardProsImgUrl).into(ivFront)
        if (!data.cardConsImgUrl.isNullOrEmpty()) Glide.with(context).load(data.cardConsImgUrl).into(ivBack)
    }

    override fun upLoadIdCard() {
        RxToast.info("上传成功")
        mPresenter.findIdCcar()
    }

    /**
     * Status 1 or 2 with a stored URL only opens the picture. Every other case opens the picker,
     * for example status 3, or status 2 with no URL. The album library is initialized on each call
     * before the picker starts.
     */
    private fun onImage(imageView: ImageView, url: String?, side: String) {
        if ((mData.cardStatus == "1" || mData.cardStatus == "2") && !url.isNullOrEmpty()) {
            PicUtils.lookPhoto(url, context)
            return
        }
        Album.initialize(AlbumConfig.newBuilder(context).setAlbumLoader(MediaLoader()).build())
        Album.image(this)
                .singleChoice()
                .camera(true)
                .columnCount(4)
                .onResult(Action<ArrayList<AlbumFile>> {
                    // singleChoice means it[0] is the only file. It is shown before the upload is
                    // sent, and nothing here resets the view afterwards.
                    Glide.with(context).load(it[0].path).into(imageView)
                    val file = CompressHelper.getDefault(context).compressToFile(File(it[0].path))
                    mPresenter.uploadIdCard(MyUtilJava.bitmapToBase64(RxImageTool.getBitmap(file)), side)
                })
                .onCancel(Action<String> { })
                .start()
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun getTitleStr(): String = "个人认证"
}
