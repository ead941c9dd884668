// Stand-in for Album's single-choice image picker (com.yanzhenjie.album): a dialog grid of the images under the
// external storage's Pictures and DCIM folders, newest first, after a camera tile when asked for; a tap returns that
// file, cancelling calls onCancel.
package com.yanzhenjie.album;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageSingleWrapper {
    private final Context context;
    private int columnCount = 3;
    private Action<ArrayList<AlbumFile>> result;
    private Action<String> cancel;
    private boolean hasCamera;

    ImageSingleWrapper(Context context) {
        this.context = context;
    }

    public ImageSingleWrapper singleChoice() {
        return this;
    }

    public ImageSingleWrapper camera(boolean hasCamera) {
        this.hasCamera = hasCamera;
        return this;
    }

    public ImageSingleWrapper columnCount(int count) {
        columnCount = count;
        return this;
    }

    public ImageSingleWrapper onResult(Action<ArrayList<AlbumFile>> action) {
        result = action;
        return this;
    }

    public ImageSingleWrapper onCancel(Action<String> action) {
        cancel = action;
        return this;
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, out);
            else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)")) out.add(f);
        }
    }

    /**
     * Files are listed on the calling thread by walking these folders and shown in a plain Dialog,
     * while Album reads images from the MediaStore and shows them in its own activity.
     */
    public void start() {
        List<File> images = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        Dialog dialog = new Dialog(context);
        dialog.setTitle("选择图片");
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(columnCount);
        int size = context.getResources().getDisplayMetrics().widthPixels / columnCount;
        if (hasCamera) {
            TextView camera = new TextView(context);
            camera.setText("拍照");
            camera.setGravity(android.view.Gravity.CENTER);
            camera.setOnClickListener(v -> {
                dialog.dismiss();
                new CameraWrapper(context).onCancel(cancel).onResult(path -> {
                    ArrayList<AlbumFile> chosen = new ArrayList<>();
                    chosen.add(new AlbumFile(path));
                    if (result != null) result.onAction(chosen);
                }).start();
            });
            grid.addView(camera, new ViewGroup.LayoutParams(size, size));
        }
        for (File image : images) {
            AlbumFile file = new AlbumFile(image.getPath());
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (Album.config != null && Album.config.loader != null) Album.config.loader.load(thumb, file);
            cell.addView(thumb, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setText(image.getName());
            name.setSingleLine();
            cell.addView(name, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setOnClickListener(v -> {
                dialog.dismiss();
                ArrayList<AlbumFile> chosen = new ArrayList<>();
                chosen.add(file);
                if (result != null) result.onAction(chosen);
            });
            grid.addView(cell);
        }
        if (images.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText("没有图片");
            grid.addView(empty);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(grid);
        dialog.setContentView(scroll);
        dialog.setOnCancelListener(d -> {
            if (cancel != null) cancel.onAction("cancel");
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
