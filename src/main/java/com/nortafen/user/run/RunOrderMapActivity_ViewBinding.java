/*
 * Looks up the activity's bottom sheet and toolbar views and stores them in its fields, then nulls
 * them on unbind. Each binding object serves one bind and unbind cycle.
 */
package com.nortafen.user.run;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

/**
 * Binds the bottom sheet and the toolbar of RunOrderMapActivity and clears them again on unbind.
 */
public class RunOrderMapActivity_ViewBinding implements Unbinder {
    private RunOrderMapActivity target;

    @UiThread
    public RunOrderMapActivity_ViewBinding(RunOrderMapActivity target) {
        // Searches the whole window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RunOrderMapActivity_ViewBinding(RunOrderMapActivity target, View source) {
        this.target = target;

        // Throws if the id is not found, and names the field in the message.
        target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RunOrderMapActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomSheet = null;
        target.toolbar = null;
    }
}
