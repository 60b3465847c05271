/*
 * A PileLayout subclass with no behaviour of its own, which PileAvertView uses as its avatar
 * container.
 */
package com.nortafen.user.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PileAvertView 里放头像的叠放容器
 */
public class PileView extends PileLayout {

    public PileView(Context context) {
        super(context);
    }

    public PileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
