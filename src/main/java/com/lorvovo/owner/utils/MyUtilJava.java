package com.lorvovo.owner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.vondear.rxtool.view.RxToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Small static helpers for images and the download folder.
 */
public class MyUtilJava {

    /** JPEG bytes of the bitmap as bare base64 on one line; callers add the data-URI prefix. */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Folder that downloads (the update APK) are written to. */
    public static String getBasePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    /** Writes the bitmap as name.jpg into the pictures folder and says whether it worked. */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String name) {
        if (bmp == null) {
            RxToast.info("保存失败");
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".jpg"))) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            RxToast.info("保存失败");
            return false;
        }
        RxToast.info("已保存到相册");
        return true;
    }
}
