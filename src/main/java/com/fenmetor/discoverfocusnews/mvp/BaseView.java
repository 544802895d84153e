/*
 * Callbacks that presenters use to toggle a loading dialog and show messages.
 */
package com.fenmetor.discoverfocusnews.mvp;

public interface BaseView {
    void showLoadingDialog();
    void stopLoadingDialog();
    void showMessage(String msg);
}
