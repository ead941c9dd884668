/*
 * Runs the enterprise certification screen: it shows the business licence image and both sides of
 * the ID card with status badges, lets the user take or pick a replacement photo, and sends it to
 * the presenter as compressed Base64. init wires the click listeners and email buttons, then calls
 * findIdCcar; the EnterPriseBean that arrives in findSuccess is stored in mData and rendered.
 * Later taps read mData's statuses to choose between previewing an image and starting an upload.
 * After an ID card upload, upLoadIdCard fetches again so the badges refresh. A successful email
 * step opens a full-screen dialog that leads to MainActivity.
 */
package com.lorvovo.owner.ui.activity.attestation

import android.Manifest
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.nanchen.compresshelper.CompressHelper
import com.siberiadante.customdialoglib.BottomPopupWindow
import com.siberiadante.customdialoglib.EnsureDialog
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.EnterPriseBean
import com.lorvovo.owner.ui.activity.MainActivity
import com.lorvovo.owner.ui.presenter.EnterPrisePresenter
import com.lorvovo.owner.ui.view.EnterPriseView
import com.lorvovo.owner.utils.MyUtilJava
import com.lorvovo.owner.widget.MediaLoader
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import kotlinx.android.synthetic.main.activity_enter_ptise_attes.*
import java.io.File
import java.util.ArrayList

/**
 * Serves both as the view the presenter reports to and as the click listener for the three image
 * views; every tap decision reads the last EnterPriseBean stored in mData.
 */
class EnterPriseAttesActivity : BaseActivity<EnterPriseView, EnterPrisePresenter>(), EnterPriseView, View.OnClickListener {


    override fun getLayout(): Int {
        return R.layout.activity_enter_ptise_attes
    }

    override fun getTitleStr(): String {
        return("企业认证")
    }

    /**
     * Hides the loading indicator before the full-screen success dialog opens, so the two never
     * show together.
     */
    override fun upLoadEmailSucess() {
        hideLoading()
        showAlertAdDialg()

    }

    /**
     * Starts as an empty bean until findSuccess replaces it, so taps and the email auth button
     * made before the first load see its default values.
     */
    var mData: EnterPriseBean = EnterPriseBean()

    /**
     * Only the two ID card images and the licence image are routed here; the email buttons use
     * their own lambdas set in init.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.diverTop -> {
                // The ID card front cannot be handled until a licence image exists: while
                // permitImgUrl is empty, the tap only shows a toast.
                if (mData.business.permitImgUrl == "") {
                    RxToast.info("请先上传营业执照")
                    return
                } else {
                    // Taps that RxTool.isFastClick(1000) reports as too fast are dropped, so a
                    // double tap cannot open two pickers.
                    if (!RxTool.isFastClick(1000)) {
                        /**
                         * 0 未上传
                         * 1 上传中
                         * 2 审核成功
                         * 3 审核失败
                         * 4 已过期
                         */
                        when (mData.card.cardStatus) {
                            "0", "3", "4" -> {
                                // Not uploaded, failed or expired (0, 3, 4) means the front is
                                // sent again: way 1 routes the result to uploadIdCard with side
                                // "front".
                                val view = findViewById<View>(R.id.diverTop) as ImageView
                                showBottomDialog(view, 1, "front")
                            }

                            "1", "2" -> {
                                // Pending or approved (1, 2) opens a preview only when a front URL
                                // exists; otherwise it falls back to upload. Any status outside 0
                                // to 4 matches no branch, and the tap does nothing.
                                if (mData.card.cardProsImgUrl != "") {
                                    lookPhoto(mData.card.cardProsImgUrl)
                                } else {
                                    val view = findViewById<View>(R.id.diverTop) as ImageView
                                    showBottomDialog(view, 1, "front")
                                }
                            }
                        }


                    }
                }


            }

            // Mirrors the front-side branch for the back of the card, using cardConsImgUrl and
            // side "back", with the same licence prerequisite and fast-click guard.
            R.id.diverBottom -> {
                if (mData.business.permitImgUrl == "") {
                    RxToast.info("请先上传营业执照")
                    return
                } else {
                    if (!RxTool.isFastClick(1000)) {

                        /**
                         * 0 未上传
                         * 1 上传中
                         * 2 审核成功
                         * 3 审核失败
                         * 4 已过期
                         */
                        when (mData.card.cardStatus) {
                            "0", "3", "4" -> {
                                val view = findViewById<View>(R.id.diverBottom) as ImageView
                                showBottomDialog(view, 1, "back")
                            }

                            "1", "2" -> {
                                if (mData.card.cardConsImgUrl != "") {
                                    lookPhoto(mData.card.cardConsImgUrl)
                                } else {
                                    val view = findViewById<View>(R.id.diverBottom) as ImageView
                                    showBottomDialog(view, 1, "back")
                                }
                            }
                        }


                    }
                }

            }

            // The licence has no prerequisite; way 2 with side "face" sends the result to
            // companyAuth. For statuses 1 and 2 it previews permitImgUrl without checking that it
            // is non-empty.
            R.id.senioTop -> {
                if (!RxTool.isFastClick(1000)) {
                    /**
                     * 0 未上传
                     * 1 上传中
                     * 2 审核成功
                     * 3 审核失败
                     * 4 已过期
                     */
                    when (mData.business.status) {
                        "0", "3", "4" -> {
                            val view = findViewById<View>(R.id.senioTop) as ImageView
                            showBottomDialog(view, 2, "face")
                        }

                        "1", "2" -> {
                            lookPhoto(mData.business.permitImgUrl)
                        }
                    }


                }
            }
        }
    }

    /**
     * Re-fetching after an ID card upload makes findSuccess redraw both card badges with the
     * server's new status.
     */
    override fun upLoadIdCard() {
        hideLoading()
        mPresenter.findIdCcar()
    }

    override fun loadMore() {

    }

    override fun refreData() {

    }

    /**
     * Stores the bean first so later taps see fresh statuses, then renders the licence section and
     * then the card section.
     */
    override fun findSuccess(data: EnterPriseBean) {
        mData = data
        //上传信息
        if (data.business.companyId == "") {
            // An empty companyId shows the "not submitted" text and hides the name and
            // registration number row.
            tvLinceNotSend.visibility = View.VISIBLE

            llLinceId.visibility = View.GONE
        } else {
            tvLinceNotSend.visibility = View.GONE
            llLinceId.visibility = View.VISIBLE

            tvBusinessName.text = data.business.name
            tvCarWay.text = data.business.regNum
        }
        // Without a licence image, a placeholder and the not_send badge are shown; the status
        // switch below can still replace that badge.
        if(data.business.permitImgUrl != ""){
            Glide.with(context).load(data.business.permitImgUrl).into(senioTop)
        }else{
            Glide.with(context).load(R.mipmap.yingyezhizhao).into(senioTop)
            Glide.with(context).load(R.mipmap.not_send).into(idSenioTagTop)

        }
        /**
         * 0 未上传
         * 1 上传中
         * 2 审核成功
         * 3 审核失败
         * 4 已过期
         */
        when (data.business.status) {
            "1" -> {
                // Statuses 1 and 2 show the licence image area and hide the send prompt, while 3
                // and 4 do the reverse. Status "0" or an unknown value leaves visibility as the
                // layout or an earlier call set it.
                Glide.with(context).load(R.mipmap.selector_ing).into(idSenioTagTop)
                ll_big_senioTop.visibility = View.VISIBLE
                ll_senio_send.visibility = View.GONE
            }
            "2" -> {
                Glide.with(context).load(R.mipmap.veri_sucess).into(idSenioTagTop)
                ll_big_senioTop.visibility = View.VISIBLE
                ll_senio_send.visibility = View.GONE
            }
            "3" -> {
                Glide.with(context).load(R.mipmap.selector_fail).into(idSenioTagTop)
                ll_big_senioTop.visibility = View.GONE
                ll_senio_send.visibility = View.VISIBLE
            }
            "4" -> {
                Glide.with(context).load(R.mipmap.is_timed).into(idSenioTagTop)
                ll_big_senioTop.visibility = View.GONE
                ll_senio_send.visibility = View.VISIBLE
            }


        }

        //图片上传
        if (data.card.cardNum == "") {
            tvNotCardId.visibility = View.VISIBLE
            ll_id_name.visibility = View.GONE
        } else {
            tvNotCardId.visibility = View.GONE
            ll_id_name.visibility = View.VISIBLE
            tvIdName.text = data.card.cardName
            tvIdNum.text = data.card.cardNum
        }
        /**
         * 0 未上传
         * 1 上传中
         * 2 审核成功
         * 3 审核失败
         * 4 已过期
         */

        when (data.card.cardStatus) {
            "1" -> {
                // One card status drives both sides at once: the same badge goes into both tag
                // views, and both image areas and send prompts are toggled together.
                Glide.with(context).load(R.mipmap.selector_ing).into(idDiverTagTop)
                Glide.with(context).load(R.mipmap.selector_ing).into(diverTagBottom)
                ll_big_diver_bottom.visibility = View.VISIBLE
                ll_big_diverTop.visibility = View.VISIBLE
                ll_diver_send.visibility = View.GONE
                ll_bottom_send.visibility = View.GONE
            }
            "2" -> {
                Glide.with(context).load(R.mipmap.veri_sucess).into(idDiverTagTop)
                Glide.with(context).load(R.mipmap.veri_sucess).into(diverTagBottom)
                ll_big_diverTop.visibility = View.VISIBLE
                ll_big_diver_bottom.visibility = View.VISIBLE
                ll_diver_send.visibility = View.GONE
                ll_bottom_send.visibility = View.GONE
            }
            "3" -> {
                Glide.with(context).load(R.mipmap.selector_fail).into(idDiverTagTop)
                Glide.with(context).load(R.mipmap.selector_fail).into(diverTagBottom)
                ll_big_diverTop.visibility = View.GONE
                ll_big_diver_bottom.visibility = View.GONE
                ll_diver_send.visibility = View.VISIBLE
                ll_bottom_send.visibility = View.VISIBLE
            }
            "4" -> {
                Glide.with(context).load(R.mipmap.is_timed).into(idDiverTagTop)
                Glide.with(context).load(R.mipmap.is_timed).into(diverTagBottom)
                ll_big_diverTop.visibility = View.GONE
                ll_big_diver_bottom.visibility = View.GONE
                ll_diver_send.visibility = View.VISIBLE
                ll_bottom_send.visibility = View.VISIBLE
            }
        }


        // These per-side checks run after the status switch and override its visibility. A side
        // with no image therefore always shows its send prompt and the not_send badge. For
        // example, status "2" with an empty cardConsImgUrl still shows ll_bottom_send and not_send
        // for the back side.
        if (data.card.cardProsImgUrl != "") {
            ll_diver_send.visibility = View.GONE
            ll_big_diverTop.visibility = View.VISIBLE
            Glide.with(context).load(data.card.cardProsImgUrl).into(diverTop)
        } else {
            ll_diver_send.visibility = View.VISIBLE
            ll_big_diverTop.visibility = View.GONE
            Glide.with(context).load(R.mipmap.id_card_top).into(diverTop)
            Glide.with(context).load(R.mipmap.not_send).into(idDiverTagTop)
        }

        if (data.card.cardConsImgUrl != "") {
            ll_bottom_send.visibility = View.GONE
            ll_big_diver_bottom.visibility = View.VISIBLE
            Glide.with(context).load(data.card.cardConsImgUrl).into(diverBottom)

        } else {
            ll_bottom_send.visibility = View.VISIBLE
            ll_big_diver_bottom.visibility = View.GONE
            Glide.with(context).load(R.mipmap.id_card_bootm).into(diverBottom)
            Glide.with(context).load(R.mipmap.not_send).into(diverTagBottom)

        }
    }

    override fun initPresenter(): EnterPrisePresenter {
        return EnterPrisePresenter()
    }

    /**
     * The three image views get this activity as their listener. The email buttons pass trimmed
     * text, and email auth sends mData's companyId, which holds the default until findSuccess has
     * run. The final findIdCcar call starts the first load.
     */
    override fun init(savedInstanceState: Bundle?) {

        val view1 = findViewById<View>(R.id.diverTop) as ImageView
        val view2 = findViewById<View>(R.id.diverBottom) as ImageView
        val view3 = findViewById<View>(R.id.senioTop) as ImageView

        view1.setOnClickListener(this)
        view2.setOnClickListener(this)
        view3.setOnClickListener(this)
        btnSendEmail.setOnClickListener { mPresenter.sendCode(etEmail.text.toString().trim()) }
        btnEmailAuth.setOnClickListener { mPresenter.emailAuth(mData.business.companyId, etEmail.text.toString().trim(), etEmailCode.text.toString().trim()) }
        mPresenter.findIdCcar()

    }

    override fun initEventAndData() {
    }

    /**
     * Inflates a dialog holding one large image with a transparent window background; a tap
     * anywhere on the inflated root cancels it.
     */
    fun lookPhoto(imgUrl: String) {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null)

        // 创建Dialog
        val dialog = AlertDialog.Builder(this).create()
        root.findViewById<ImageView>(R.id.large_image).let {

            Glide.with(this).load(imgUrl).into(it!!)

        }
        dialog.setView(root)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        root.setOnClickListener { dialog.cancel() }
    }



    /**
     * Needs storage write, camera and storage read permissions. If any is missing, an explanation
     * dialog comes first and the request runs only on confirm. Both paths end in the same
     * callback, which initializes Album with MediaLoader and shows a two-item sheet. imageView,
     * way and side are captured so the chosen image lands in the tapped view and takes the
     * matching upload route.
     */
    private fun showBottomDialog(imageView: ImageView, way: Int, side: String) {
        val list = ArrayList<String>()
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        list.add(Manifest.permission.CAMERA)
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        //检查是否有读写手机存储及相机权限
        if (!XXPermissions.hasPermission(context, list)) {
            val dialog = EnsureDialog(context).builder()
            dialog.setTitle("是否允许获取相机相册权限上传证件？")
                .setPositiveButton("确定", View.OnClickListener {
                    dialog.dismiss()
                    XXPermissions.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(object : OnPermission {
                            override fun hasPermission(
                                granted: MutableList<String>,
                                all: Boolean
                            ) {
                                // A partial grant only shows a toast; the picker opens only when
                                // all three permissions are granted.
                                if (!all) {
                                    RxToast.info("请打开文件读取权限及相机权限")
                                } else {
                                    Album.initialize(
                                        AlbumConfig.newBuilder(context)
                                            .setAlbumLoader(MediaLoader())
                                            .build()
                                    )
                                    //图片选择框
                                    val window = BottomPopupWindow(context).builder()
                                    window.setTitle("上传图片")
                                    window.addSheetItem("拍一张照片",
                                            Color.parseColor("#037BFF"),
                                            BottomPopupWindow.OnSheetItemClickListener {
                                                takePhoto(imageView, way, side)
                                            })
                                        .addSheetItem("从相册选一张",
                                            Color.parseColor("#037BFF"),
                                            BottomPopupWindow.OnSheetItemClickListener {
                                                seclectPhoto(imageView, way, side)

                                            }).setCanceled(true)
                                        .show()
                                }
                            }

                            override fun noPermission(
                                denied: MutableList<String>, never: Boolean
                            ) {
                                // Only a permanent denial leads to the permission settings screen,
                                // opened by XXPermissions for the storage write permission; an
                                // ordinary denial produces no feedback.
                                if (never) {
                                    RxToast.info("请打开文件读取权限及相机权限")
                                    XXPermissions.startPermissionActivity(
                                        context,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                }
                            }
                        })
                }).setNegativeButton("取消", View.OnClickListener {
                    dialog.dismiss()

                }).show()
        } else {
            // With the permissions already held, the request is still issued, without the
            // explanation dialog, so the picker opens through the same hasPermission path.
            XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermission {
                    override fun hasPermission(
                        granted: MutableList<String>,
                        all: Boolean
                    ) {
                        if (!all) {
                            RxToast.info("请打开文件读取权限及相机权限")
                        } else {
                            Album.initialize(
                                AlbumConfig.newBuilder(context)
                                    .setAlbumLoader(MediaLoader())
                                    .build()
                            )
                            //图片选择框
                            val window = BottomPopupWindow(context).builder()
                            window.setTitle("上传图片")
                            window.addSheetItem("拍一张照片",
                                    Color.parseColor("#037BFF"),
                                    BottomPopupWindow.OnSheetItemClickListener {
                                        takePhoto(imageView, way, side)
                                    })
                                .addSheetItem("从相册选一张",
                                    Color.parseColor("#037BFF"),
                                    BottomPopupWindow.OnSheetItemClickListener {
                                        seclectPhoto(imageView, way, side)

                                    }).setCanceled(true)
                                .show()
                        }
                    }

                    override fun noPermission(
                        denied: MutableList<String>, never: Boolean
                    ) {
                        if (never) {
                            RxToast.info("请打开文件读取权限及相机权限")
                            XXPermissions.startPermissionActivity(
                                context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        }
                    }
                })
        }
    }

    /**
     * Opens a single-choice gallery with 4 columns and without the camera entry, so it[0] is the
     * only result. The original file is shown in the tapped view. A compressed copy is decoded to
     * a bitmap, Base64-encoded and passed on for upload, and a cancel does nothing.
     */
    fun seclectPhoto(imageView: ImageView, way: Int, side: String) {
        Album.image(this) // Image selection.
            .singleChoice()
            .camera(false)
            .columnCount(4)
            .onResult {
                Glide.with(this).load(it[0].path).into(imageView)
                val file = CompressHelper.getDefault(context).compressToFile(File(it[0].path))

                selecTorUpLoad(way, side, MyUtilJava.bitmapToBase64(RxImageTool.getBitmap(file)))


            }.onCancel {

            }.start()
    }

    /**
     * Album's camera result is a file path string. It follows the same show, compress, encode and
     * upload steps as a gallery pick. An exception thrown while the camera request is built or
     * started is only printed.
     */
    fun takePhoto(imageView: ImageView, way: Int, side: String) {
        try {
            Album.camera(this) // Camera function.
                .image() // Take Picture.
                .onResult {
                    Glide.with(this).load(it).into(imageView)
                    val file = CompressHelper.getDefault(context).compressToFile(File(it))
                    selecTorUpLoad(way, side, MyUtilJava.bitmapToBase64(RxImageTool.getBitmap(file)))
                }
                .onCancel {

                }
                .start()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * way 1 means ID card and way 2 means licence; both pass side and the fixed "2" through to the
     * presenter. Any other way value uploads nothing.
     */
    fun selecTorUpLoad(way: Int, side: String, base64: String) {
        when (way) {
            1 -> {
                mPresenter.uploadIdCard(base64, side, "2")
            }
            2 -> {
                mPresenter.companyAuth(
                    base64,
                    side,
                    "2"
                )
            }
        }
    }

    /**
     * Uses the fullscreen_dialog style and then forces the window to MATCH_PARENT in both
     * directions. A tap outside, back or the close icon only dismisses it, while the button opens
     * MainActivity and finishes this activity before dismissing.
     */
    private fun showAlertAdDialg() {
        val dialog: Dialog = Dialog(
            context,
            R.style.fullscreen_dialog
        )
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_is_sucess,
            null,
            false
        )
        val ivClose = view.findViewById<ImageView>(R.id.ivIsClose)
        val btnToCheck = view.findViewById<Button>(R.id.btnIsBack)


        dialog.setContentView(view)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val params = dialog.window!!.attributes
        // 使用ViewGroup.LayoutParams，以便Dialog 充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = params
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        btnToCheck.setOnClickListener {

            RxActivityTool.skipActivityAndFinish(context, MainActivity::class.java)
            dialog.dismiss()

        }


        dialog.show()

    }


}
