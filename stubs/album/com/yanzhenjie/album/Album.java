// Stand-in for Album (com.yanzhenjie.album): a plain image picker over the device's Pictures and DCIM folders, and the system camera.
package com.yanzhenjie.album;

import android.content.Context;

public class Album {
    static AlbumConfig config;

    public static void initialize(AlbumConfig albumConfig) {
        config = albumConfig;
    }

    public static ImageSingleWrapper image(Context context) {
        return new ImageSingleWrapper(context);
    }

    public static CameraWrapper camera(Context context) {
        return new CameraWrapper(context);
    }
}
