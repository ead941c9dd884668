package com.lorvovo.owner.base;

/**
 * Holds the attached view; view is null before attachView and after detachView.
 */
public class BasePresenterImpl<V> {
    private V view;

    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.view = (V) view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
