package com.ixvatro.android.widget.banner.listener;

/**
 * Called with the position of the tapped banner image.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
