// Stand-in for RxTool's RxImageTool (com.vondear.rxtool): only the members this app calls.
package com.vondear.rxtool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class RxImageTool {
    public static Bitmap getBitmap(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
