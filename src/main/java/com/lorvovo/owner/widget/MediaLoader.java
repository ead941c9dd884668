/*
 * Supplies the album picker with image loading. A picked file is drawn by its path, and any path
 * or URL string is loaded through Glide into the given ImageView using that view's context.
 */
package com.lorvovo.owner.widget;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * Album's image loader, drawing thumbnails with Glide.
 */
public class MediaLoader implements AlbumLoader {
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
