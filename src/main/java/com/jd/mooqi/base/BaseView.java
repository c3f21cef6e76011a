/*
 * Callbacks views implement so presenters can show progress and toast messages.
 */
package com.jd.mooqi.base;

public interface BaseView {

    void showLoading();

    void dismissLoading();

    void showToast(String msg);
}
