package com.nortafen.user.friend.pinyin;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvatro.android.widget.BCSideBar;

/**
 * The contacts' A–Z bar: the base library's BCSideBar (its OnTouchingLetterChangedListener too).
 */
public class SideBar extends BCSideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
