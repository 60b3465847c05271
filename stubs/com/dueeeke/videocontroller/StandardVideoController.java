// Stand-in for the DKPlayer standard controller: an overlay holding the thumbnail image.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class StandardVideoController extends FrameLayout {
    private final ImageView mThumb;

    public StandardVideoController(Context context) {
        super(context);
        mThumb = new ImageView(context);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getThumb() {
        return mThumb;
    }
}
