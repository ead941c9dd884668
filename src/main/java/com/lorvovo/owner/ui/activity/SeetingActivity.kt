/*
 * Runs the account settings screen: it registers itself as the click listener for every row, asks
 * the presenter for the wallet password state and version info, and stores what comes back through
 * the SeetingView callbacks. Clicks either open other screens or clear the login. A second path
 * shows an update dialog, downloads the APK with OkHttp and installs it. The fields dialog,
 * okHttp, state and version are shared across these callbacks. The download callbacks dereference
 * dialog with !!, so they rely on showAlertAdDialg having built it first.
 */
package com.lorvovo.owner.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.blankj.rxbus.RxBus
import com.maning.updatelibrary.InstallUtils
import com.lorvovo.owner.R
import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.QueryPasswrodBean
import com.lorvovo.owner.bean.ReFrePassBean
import com.lorvovo.owner.bean.VersionBean
import com.lorvovo.owner.http.HttpFileCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.activity.wallet.PasswordActivity
import com.lorvovo.owner.ui.activity.wallet.SetPassWordActivity
import com.lorvovo.owner.ui.activity.wallet.UpdatePassWordActivity
import com.lorvovo.owner.ui.presenter.SeetingPresenter
import com.lorvovo.owner.ui.view.SeetingView
import com.lorvovo.owner.utils.MyUtilJava
import com.lorvovo.owner.utils.UpdateUtils
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxAppTool
import com.vondear.rxtool.RxDeviceTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_seeting.*
import java.io.File

/**
 * Serves both as the view the presenter reports to and as the single View.OnClickListener behind
 * all rows.
 */
public class SeetingActivity : BaseActivity<SeetingView, SeetingPresenter>(),
    View.OnClickListener,
    SeetingView {

    /**
     * Assigned anew by each downFile call; reading it before the first download throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var okHttp: OkHttp

    /**
     * Holds the last non-null result of querySuccess; until then it is an empty VersionBean.
     */
    var version: VersionBean = VersionBean()

    /**
     * Built lazily once by showAlertAdDialg and reused after that.
     */
    private var dialog: Dialog? = null

    /**
     * The value "1" sends the password row to PasswordActivity; any other value, including this
     * initial "0", opens SetPassWordActivity.
     */
    var state = "0"

    /**
     * 最新版本
     */
    override fun querySuccess(s: VersionBean?) {
        // A null result returns early, so the previous version and labels stay as they were.
        version = s ?: return

        // Only the exact string "0" shows the badge; any other value, including an empty one,
        // hides it.
        if (version.currentVersion == "0") {//不是最新版本
            tvIsNewVersion.visibility = View.VISIBLE
        } else {
            tvIsNewVersion.visibility = View.GONE
        }

        // Shows the installed app's version name, not a number from the server response.
        tvVersionCode.text = RxAppTool.getAppVersionName(context)
    }


    override fun querySucess(data: QueryPasswrodBean) {
        // Refreshed at startup and on every ReFrePassBean event, so the password row routes on the
        // latest state.
        state = data.state
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnOutLogin -> {
                // The stored Authorization is overwritten with an empty string, then every
                // activity is finished before login opens, so back navigation cannot return to a
                // signed-in screen.
                RxSPTool.putString(context, "Authorization", "")
                RxActivityTool.skipActivityAndFinishAll(context, LoginStartActivity::class.java)
            }
            R.id.rlUserText -> {
                val bundle = Bundle()
                bundle.putString("url", ServiceManager.USERR)
                RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
            }
            R.id.rlCall -> {
                RxDeviceTool.dial(context, "13800000000")
            }
            R.id.rlMySetPassWord -> {
                // Example: if the query returned state "1", the tap opens PasswordActivity; if it
                // returned "2", it opens SetPassWordActivity.
                if (state == "1") {
                    RxActivityTool.skipActivity(context, PasswordActivity::class.java)
                } else {
                    RxActivityTool.skipActivity(context, SetPassWordActivity::class.java)
                }
            }
            R.id.rlUpDatePassWord -> {
                RxActivityTool.skipActivity(context, UpdatePassWordActivity::class.java)
            }

            R.id.rlNowVersion -> {//版本更新
                // Update checking is handed to UpdateUtils with this activity and the tag "set";
                // this branch does not call showAlertAdDialg itself.
                UpdateUtils.checkUpdate(context, this, "set")
            }
            R.id.rlYinSi -> {
                val bundle = Bundle()
                bundle.putString("url", ServiceManager.YINSI)
                RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
            }
            R.id.rlCancle -> {
                RxActivityTool.skipActivity(context, CancleUserActivity::class.java)
            }
            R.id.rlAboutUs -> {
                val bundle = Bundle()
                bundle.putString("url", "http://www.company.example/aboutus/")
                RxActivityTool.skipActivity(context, AboutUsActivity::class.java, bundle)
            }
            else -> {

            }
        }
    }

    override fun initPresenter(): SeetingPresenter {
        return SeetingPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_seeting
    }

    override fun init(savedInstanceState: Bundle?) {
        btnOutLogin.setOnClickListener(this)                     //  退出登录
        rlMySetPassWord.setOnClickListener(this)                 //设置密码
        rlUpDatePassWord.setOnClickListener(this)              //修改密码
        rlUserText.setOnClickListener(this)                      //用户协议
        rlNowVersion.setOnClickListener(this)
        rlYinSi.setOnClickListener(this)
        rlCancle.setOnClickListener(this)
        rlAboutUs.setOnClickListener(this)
        rlCall.setOnClickListener(this)


        // Both requests run asynchronously, and their results arrive later through querySucess and
        // querySuccess. The installed version name is sent with the version request.
        mPresenter.queryPassWord()
        mPresenter.queryVersionControl(RxAppTool.getAppVersionName(context))
        tvUserPhone.text = RxSPTool.getString(context, AppConstant.USERPHONE)

        // The subscription is keyed to this activity. Each ReFrePassBean event re-runs the
        // password query, so state follows password changes made on other screens.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ReFrePassBean>() {
            override fun onEvent(t: ReFrePassBean?) {
                mPresenter.queryPassWord()
            }
        })
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    private fun showAlertAdDialg(s: VersionBean) {
        // Only the first call reads s. Later calls re-show the dialog built then, with its
        // original text and force-update settings.
        if (dialog == null) {
            dialog = Dialog(context, R.style.fullscreen_dialog)
            val v = LayoutInflater.from(context).inflate(R.layout.version_update, null, false)
            val ivAd = v.findViewById<ImageView>(R.id.ivVersionClose)
            val btnVersionUpdate = v.findViewById<Button>(R.id.btnVersionUpdate)
            val tvVersionContent = v.findViewById<TextView>(R.id.tvVersionContent)
            val tvVerSionCode = v.findViewById<TextView>(R.id.tvVerSionCode)
            tvVerSionCode.text = s.versionNumber

            dialog!!.setContentView(v)
            tvVersionContent.text = s.updateContent
            dialog!!.window!!.setGravity(Gravity.CENTER)

            // When whetherToForceUpdate is "1", outside taps and Back are disabled and the close
            // icon is hidden, leaving only the update button. Any other value, for example "0",
            // allows all three ways out.
            dialog!!.setCanceledOnTouchOutside(s.whetherToForceUpdate != "1")

            dialog!!.setCancelable(s.whetherToForceUpdate != "1")

            ivAd.visibility = if (s.whetherToForceUpdate != "1") View.VISIBLE else View.GONE

            // The window attributes are changed and then assigned back so that the dialog fills
            // the screen.
            val p = dialog!!.window!!.attributes
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            p.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = p

            ivAd.setOnClickListener { dialog!!.dismiss() }
            // The download starts and the dialog is dismissed right away, so the download
            // callbacks usually find isShowing false.
            btnVersionUpdate.setOnClickListener {
                downFile(s.latestVersionPath)
                dialog!!.dismiss()
            }
            if (!dialog!!.isShowing)
                dialog!!.show()
        } else {
            dialog!!.show()
        }
    }


    private fun downFile(url: String) {
        // A new OkHttp is created for every call and targets the directory from
        // MyUtilJava.getBasePath().
        okHttp = OkHttp.downFile(url, MyUtilJava.getBasePath())
        okHttp.down(object : HttpFileCallBack() {
            override fun start(toatleSize: Int) {
                // The start toast appears only if the dialog is still visible.
                if (dialog!!.isShowing)
                    RxToast.info("开始下载请稍等")
            }

            override fun progress(size: Int) {
                Log.d("TAG", size.toString())
                // showLoading runs on every progress tick, not only once.
                showLoading()
            }

            override fun success(file: File) {
                Log.d("TAG", "下载成功")
                hideLoading()
                // Both branches install the file; the only difference is that a visible dialog is
                // closed first.
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                    installApp(file)
                } else {
                    installApp(file)
                }
            }

            override fun error(err: String) {
                Log.e("TAG", err)
                hideLoading()
                // On error the code only logs, hides the loading indicator and closes the dialog;
                // nothing retries.
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }

        })
    }

    private fun installApp(apkFile: File) {
        //安装应用，考虑到权限问题
        InstallUtils.checkInstallPermission(this, object : InstallUtils.InstallPermissionCallBack {
            override fun onGranted() {
                //有安装权限
                //安装应用
                InstallUtils.installAPK(
                    this@SeetingActivity,
                    apkFile.path,
                    object : InstallUtils.InstallCallBack {
                        override fun onSuccess() {
                            Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show()
                        }

                        override fun onFail(e: Exception) {
                            RxToast.info("安装出现异常，用浏览器下载安装")
                        }
                    })
            }

            override fun onDenied() {
                // Any result reached through the settings page, whether success, failure or
                // denial, ends with every activity finished.
                val dialog = AlertDialog.Builder(context)
                    .setTitle("温馨提示").setMessage("必须授权才能安装APK，请设置允许安装")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("设置",
                        DialogInterface.OnClickListener { _, _ ->
                            //打开设置页面
                            InstallUtils.openInstallPermissionSetting(this@SeetingActivity,
                                object : InstallUtils.InstallPermissionCallBack {
                                    override fun onGranted() {
                                        InstallUtils.installAPK(this@SeetingActivity,
                                            apkFile.path,
                                            object : InstallUtils.InstallCallBack {
                                                override fun onSuccess() {
                                                    RxToast.info("正在安装程序")
                                                    RxActivityTool.finishAllActivity()
                                                }

                                                override fun onFail(e: Exception) {
                                                    RxToast.info("安装出现异常，建议用浏览器下载安装")
                                                    RxActivityTool.finishAllActivity()
                                                }
                                            })
                                    }

                                    override fun onDenied() {
                                        RxToast.info("失败")
                                        RxActivityTool.finishAllActivity()
                                    }

                                })
                        }).create()
                dialog.show()
                // This runs right after the prompt is shown, without waiting for the user's
                // choice, and passes the same APK to RxAppTool.installApp with the application
                // context.
                RxAppTool.installApp(context.applicationContext, apkFile)
            }

        })
    }

    /**
     * This base-class hook, like loadMore and initEventAndData below, has no work to do on this
     * screen.
     */
    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun getTitleStr(): String {
        // The title text supplied to BaseActivity for this screen.
        return "账户管理"
    }

    override fun initEventAndData() {
    }


}
