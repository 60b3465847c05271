/*
 * Connects an AddressAdapter's view fields to the views inside one row and later disconnects them.
 * ButterKnife.bind in AddressAdapter creates an instance of this class for each row. The
 * constructor looks up every id in the given view and writes the result into the matching adapter
 * field, and unbind sets those fields back to null.
 */
package com.nortafen.user.me.address.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class AddressAdapter_ViewBinding implements Unbinder {
    private AddressAdapter target;

    @UiThread
    public AddressAdapter_ViewBinding(AddressAdapter target, View source) {
        this.target = target;

        // Each lookup throws an exception if the id is absent or the view has a different type.
        // The quoted text names the field in that error message.
        target.addressTvIsDefaultTip = Utils.findRequiredViewAsType(source, R.id.address_tv_isDefault_tip, "field 'addressTvIsDefaultTip'", TextView.class);
        target.addressTvName = Utils.findRequiredViewAsType(source, R.id.address_tv_name, "field 'addressTvName'", TextView.class);
        target.addressTvPhone = Utils.findRequiredViewAsType(source, R.id.address_tv_phone, "field 'addressTvPhone'", TextView.class);
        target.addressTvAddress = Utils.findRequiredViewAsType(source, R.id.address_tv_address, "field 'addressTvAddress'", TextView.class);
        target.addressCheckbox = Utils.findRequiredViewAsType(source, R.id.address_checkbox, "field 'addressCheckbox'", CheckBox.class);
        target.addressTvEdit = Utils.findRequiredViewAsType(source, R.id.address_tv_edit, "field 'addressTvEdit'", TextView.class);
        target.addressTvDelete = Utils.findRequiredViewAsType(source, R.id.address_tv_delete, "field 'addressTvDelete'", TextView.class);
        target.addressLlClick = Utils.findRequiredViewAsType(source, R.id.address_ll_click, "field 'addressLlClick'", LinearLayout.class);
        target.addressLlIsDefault = Utils.findRequiredViewAsType(source, R.id.address_ll_isDefault, "field 'addressLlIsDefault'", LinearLayout.class);
        target.AddressTvIsDefault = Utils.findRequiredViewAsType(source, R.id.address_tv_isDefault, "field 'AddressTvIsDefault'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressAdapter target = this.target;
        // The target reference is cleared before the fields are nulled. A second call to unbind
        // therefore finds null here and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the adapter's references to this row's views.
        target.addressTvIsDefaultTip = null;
        target.addressTvName = null;
        target.addressTvPhone = null;
        target.addressTvAddress = null;
        target.addressCheckbox = null;
        target.addressTvEdit = null;
        target.addressTvDelete = null;
        target.addressLlClick = null;
        target.addressLlIsDefault = null;
        target.AddressTvIsDefault = null;
    }
}
