package com.lorvovo.owner.http;

import java.io.File;

/**
 * Progress of one download, on the main thread; sizes are in bytes.
 */
public abstract class HttpFileCallBack {
    public abstract void start(int totalSize);

    public abstract void progress(int size);

    public abstract void success(File file);

    public abstract void error(String err);
}
