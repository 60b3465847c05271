/*
 * Binds three views of one list row into the fields of a GaoDeSearchResultAdapter and clears them
 * again on unbind. Each lookup is required, so a row layout missing any of the ids fails in the
 * constructor. Because the target is the adapter itself, each new binding overwrites the fields
 * set for the previous row. A second unbind throws IllegalStateException.
 */
package com.nortafen.user.map.selectMap.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class GaoDeSearchResultAdapter_ViewBinding implements Unbinder {
    private GaoDeSearchResultAdapter target;

    @UiThread
    public GaoDeSearchResultAdapter_ViewBinding(GaoDeSearchResultAdapter target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_map_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_map_content, "field 'tvContent'", TextView.class);
        target.selectedIcon = Utils.findRequiredViewAsType(source, R.id.selected_icon, "field 'selectedIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GaoDeSearchResultAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.selectedIcon = null;
    }
}
