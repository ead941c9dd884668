package com.lorvovo.owner.base;

/**
 * What every screen offers its presenter beyond its own view methods.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();
}
