/*
 * Binds a category row's name text and bottom line view into an EquipCategoryAdapter.ViewHolder;
 * unbind clears both fields and throws if called again.
 */
package com.nortafen.user.home.equip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class EquipCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EquipCategoryAdapter.ViewHolder target;

    @UiThread
    public EquipCategoryAdapter$ViewHolder_ViewBinding(EquipCategoryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
        // Found as a plain View with no type cast, since the adapter only changes its visibility.
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EquipCategoryAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nameTxt = null;
        target.bottomLine = null;
    }
}
