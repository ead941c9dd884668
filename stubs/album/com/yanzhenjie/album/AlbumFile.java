// Stand-in for Album's AlbumFile (com.yanzhenjie.album): a picked image file.
package com.yanzhenjie.album;

public class AlbumFile {
    private final String path;

    AlbumFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
