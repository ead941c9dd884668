// Stand-in for Album's camera (com.yanzhenjie.album): takes a picture with the system camera app and returns the path of
// a JPEG saved in the app's Pictures folder (the camera's preview-size "data" bitmap; no FileProvider needed).
package com.yanzhenjie.album;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraWrapper {
    private final Context context;
    private Action<String> result, cancel;

    CameraWrapper(Context context) {
        this.context = context;
    }

    public CameraWrapper image() {
        return this;
    }

    public CameraWrapper onResult(Action<String> action) {
        result = action;
        return this;
    }

    public CameraWrapper onCancel(Action<String> action) {
        cancel = action;
        return this;
    }

    /**
     * The context must be an Activity, since start casts it to add a headless framework fragment,
     * while Album opens its own camera screen.
     */
    public void start() {
        CameraFragment fragment = new CameraFragment();
        fragment.wrapper = this;
        ((Activity) context).getFragmentManager().beginTransaction().add(fragment, "AlbumCamera").commitNowAllowingStateLoss();
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    public static class CameraFragment extends Fragment {
        CameraWrapper wrapper;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (wrapper == null) return;
            Bitmap photo = resultCode == Activity.RESULT_OK && data != null ? data.getParcelableExtra("data") : null;
            if (photo == null) {
                if (wrapper.cancel != null) wrapper.cancel.onAction("cancel");
                return;
            }
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(dir != null ? dir : activity.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                if (wrapper.cancel != null) wrapper.cancel.onAction(e.getMessage());
                return;
            }
            if (wrapper.result != null) wrapper.result.onAction(file.getPath());
        }
    }
}
