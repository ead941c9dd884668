// Stand-in for RxBus (com.blankj.rxbus): events matched to each Callback's type argument, delivered on the main thread; only the members this app calls.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Events match by the Callback's first generic type argument, read by reflection, so only a
 * subclass with a concrete type filters; otherwise it receives every event. Posts made on the main
 * thread deliver at once; posts from other threads are queued and dropped if the subscriber
 * unregisters first.
 */
public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final List<Sub> subs = new ArrayList<>();
    private final Map<Class<?>, Object> stickies = new LinkedHashMap<>();
    private Handler main;

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        synchronized (this) {
            subs.add(new Sub(subscriber, callback));
        }
    }

    /** Subscribes, then delivers the kept sticky events of the callback's type. */
    public <T> void subscribeSticky(Object subscriber, Callback<T> callback) {
        Sub sub = new Sub(subscriber, callback);
        List<Object> kept = new ArrayList<>();
        synchronized (this) {
            subs.add(sub);
            for (Object e : stickies.values()) if (sub.type.isInstance(e)) kept.add(e);
        }
        for (Object e : kept) deliver(sub, e);
    }

    public void post(Object event) {
        List<Sub> targets = new ArrayList<>();
        synchronized (this) {
            for (Sub s : subs) if (s.type.isInstance(event)) targets.add(s);
        }
        for (Sub s : targets) deliver(s, event);
    }

    /** Keeps the event (one per class) for later subscribeSticky calls, and posts it. */
    public void postSticky(Object event) {
        synchronized (this) {
            stickies.put(event.getClass(), event);
        }
        post(event);
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subs.size() - 1; i >= 0; i--) if (subs.get(i).subscriber == subscriber) subs.remove(i);
    }

    private synchronized boolean registered(Sub sub) {
        return subs.contains(sub);
    }

    @SuppressWarnings("unchecked")
    private void deliver(final Sub sub, final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sub.callback.onEvent(event);
            return;
        }
        synchronized (this) {
            if (main == null) main = new Handler(Looper.getMainLooper());
        }
        main.post(() -> {
            if (registered(sub)) sub.callback.onEvent(event);
        });
    }

    private static final class Sub {
        final Object subscriber;
        final Callback callback;
        final Class<?> type;

        Sub(Object subscriber, Callback<?> callback) {
            this.subscriber = subscriber;
            this.callback = callback;
            this.type = eventType(callback);
        }
    }

    private static Class<?> eventType(Callback<?> callback) {
        Type sup = callback.getClass().getGenericSuperclass();
        if (sup instanceof ParameterizedType) {
            Type t = ((ParameterizedType) sup).getActualTypeArguments()[0];
            if (t instanceof ParameterizedType) t = ((ParameterizedType) t).getRawType();
            if (t instanceof Class) return (Class<?>) t;
        }
        return Object.class;
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
