package com.lorvovo.owner.http;

/**
 * Answer of one request, on the main thread: start, then success or error, then end.
 * T is read from the subclass's type argument; String gets the raw data text.
 */
public abstract class HttpCallBack<T> {
    public void start() {
    }

    public abstract void success(T t);

    public abstract void error(String err);

    public void end() {
    }
}
