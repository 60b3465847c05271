/*
 * Finds the tab strip and ViewPager in a MeCollectActivity's view tree and stores them in its
 * fields. unbind later nulls those fields and forgets the target.
 */
package com.nortafen.user.me.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.nortafen.user.R;

public class MeCollectActivity_ViewBinding implements Unbinder {
    private MeCollectActivity target;

    @UiThread
    public MeCollectActivity_ViewBinding(MeCollectActivity target) {
        // With no source view given, the search starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeCollectActivity_ViewBinding(MeCollectActivity target, View source) {
        this.target = target;

        // If the id is missing or the view has another type, findRequiredViewAsType throws instead
        // of leaving the field null.
        target.collectSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.collect_smartTabLayout, "field 'collectSmartTabLayout'", SmartTabLayout.class);
        target.collectMeVp = Utils.findRequiredViewAsType(source, R.id.collect_me_vp, "field 'collectMeVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeCollectActivity target = this.target;
        // A second unbind call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collectSmartTabLayout = null;
        target.collectMeVp = null;
    }
}
