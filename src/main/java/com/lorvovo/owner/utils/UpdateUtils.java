/*
 * Checks the backend for a newer app version and offers it in a full-screen dialog. If the user
 * accepts, it downloads the package into the public Downloads folder and passes the file to the
 * system installer. Control runs from checkUpdate to showDialog on the reply, then to download
 * when the update button is pressed, then to install once the file arrives. Each step starts only
 * from the previous step's callback. An error at any stage is shown as a toast and ends the chain
 * there.
 */
package com.lorvovo.owner.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvovo.owner.R;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.bean.VersionBean;
import com.lorvovo.owner.http.HttpCallBack;
import com.lorvovo.owner.http.HttpFileCallBack;
import com.lorvovo.owner.http.OkHttp;
import com.maning.updatelibrary.InstallUtils;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.view.RxToast;

import java.io.File;

/**
 * Version check: asks the backend, offers the update in the version_update dialog, downloads the
 * APK and hands it to the installer. from is "set" when the user asked from Settings.
 */
public class UpdateUtils {

    /**
     * Posts appLogo and terminalId, both fixed at 1, together with the installed version name.
     * from only decides whether a reply with no update gives any feedback.
     */
    public static void checkUpdate(final Context context, final Activity activity, final String from) {
        OkHttp.post(ServiceManager.INSTANCE.getQueryVersionControl())
                .add("appLogo", 1)
                .add("terminalId", 1)
                .add("versionNumber", RxAppTool.getAppVersionName(context))
                .buildByJson(new HttpCallBack<VersionBean>() {
                    @Override
                    public void success(VersionBean v) {
                        // An update is offered only when currentVersion is "0". Any other value,
                        // or a null reply, counts as up to date, and only a check made with from
                        // "set" says so with a toast.
                        if (v != null && "0".equals(v.getCurrentVersion())) {
                            showDialog(context, activity, v);
                        } else if ("set".equals(from)) {
                            RxToast.info("已是最新版本");
                        }
                    }

                    @Override
                    public void error(String err) {
                        RxToast.info(err);
                    }
                });
    }

    private static void showDialog(Context context, final Activity activity, final VersionBean v) {
        // context inflates the dialog and its layout, while activity is carried on to the download
        // and install steps.
        final Dialog dialog = new Dialog(context, R.style.fullscreen_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.version_update, null, false);
        ((TextView) view.findViewById(R.id.tvVerSionCode)).setText(v.getVersionNumber());
        ((TextView) view.findViewById(R.id.tvVersionContent)).setText(v.getUpdateContent());
        // whetherToForceUpdate "1" turns off the back key, outside taps and the close icon, which
        // leaves only the update button. Any other value allows all three ways out.
        boolean force = "1".equals(v.getWhetherToForceUpdate());
        dialog.setContentView(view);
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(!force);
        View close = view.findViewById(R.id.ivVersionClose);
        close.setVisibility(force ? View.GONE : View.VISIBLE);
        close.setOnClickListener(x -> dialog.dismiss());
        view.findViewById(R.id.btnVersionUpdate).setOnClickListener(x -> {
            dialog.dismiss();
            download(activity, v.getLatestVersionPath());
        });
        // The window attributes are set after setContentView so that the dialog fills the screen
        // both ways.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(p);
        dialog.show();
    }

    private static void download(final Activity activity, String url) {
        // progress is left empty, so between the start toast and the installer the user sees no
        // download progress.
        OkHttp.downFile(url, MyUtilJava.getBasePath()).down(new HttpFileCallBack() {
            @Override
            public void start(int totalSize) {
                RxToast.info("开始下载请稍等");
            }

            @Override
            public void progress(int size) {
            }

            @Override
            public void success(File file) {
                install(activity, file.getPath());
            }

            @Override
            public void error(String err) {
                RxToast.info(err);
            }
        });
    }

    private static void install(final Activity activity, final String path) {
        // One result callback serves both the direct install and the install that follows a grant
        // made in settings.
        final InstallUtils.InstallCallBack done = new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                RxToast.info("正在安装程序");
            }

            @Override
            public void onFail(Exception e) {
                RxToast.info("安装出现异常，用浏览器下载安装");
            }
        };
        // If permission to install packages is missing, the user is sent to its settings screen.
        // Granting it there continues with the same file, and refusing ends the update with a
        // toast.
        InstallUtils.checkInstallPermission(activity, new InstallUtils.InstallPermissionCallBack() {
            @Override
            public void onGranted() {
                InstallUtils.installAPK(activity, path, done);
            }

            @Override
            public void onDenied() {
                InstallUtils.openInstallPermissionSetting(activity, new InstallUtils.InstallPermissionCallBack() {
                    @Override
                    public void onGranted() {
                        InstallUtils.installAPK(activity, path, done);
                    }

                    @Override
                    public void onDenied() {
                        RxToast.info("必须授权才能安装APK");
                    }
                });
            }
        });
    }
}
