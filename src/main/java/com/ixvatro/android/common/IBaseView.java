package com.ixvatro.android.common;

/**
 * What every presenter may ask of its screen.
 */
public interface IBaseView {
    void showProgressBar();

    void hideProgressBar();

    void showMsg(String msg);
}
