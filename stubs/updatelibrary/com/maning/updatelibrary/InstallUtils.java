// Stand-in for MNUpdateAPK's InstallUtils (com.maning.updatelibrary): only the members this app calls.
package com.maning.updatelibrary;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

public class InstallUtils {
    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private static boolean canInstall(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.getPackageManager().canRequestPackageInstalls();
    }

    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (canInstall(activity)) callBack.onGranted();
        else callBack.onDenied();
    }

    /** Hands the APK to the system installer; a refusal (e.g. a file: Uri on Android 7+) comes back as onFail. */
    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            // This builds a plain file Uri with no FileProvider, unlike the library, which hands
            // the installer a content Uri on Android 7 and later.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }

    /** Opens the "install unknown apps" setting and reports the permission when the user comes back. */
    public static void openInstallPermissionSetting(Activity activity, InstallPermissionCallBack callBack) {
        SettingFragment fragment = new SettingFragment();
        fragment.callBack = callBack;
        activity.getFragmentManager().beginTransaction().add(fragment, "InstallUtils").commitNowAllowingStateLoss();
        fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName())), 1);
    }

    public static class SettingFragment extends Fragment {
        InstallPermissionCallBack callBack;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callBack != null) checkInstallPermission(getActivity(), callBack);
        }
    }
}
