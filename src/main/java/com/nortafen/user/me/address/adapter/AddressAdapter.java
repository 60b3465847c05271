/*
 * Shows one AddressData per list row and turns taps on that row into tagged callbacks. setItemData
 * attaches the row's views to this adapter's fields and fills them from the item. It then sets
 * four click listeners, and each one passes a tag (LL_CLICK, EDIT, DELETE or IS_DEFAULT) plus the
 * item to a single AddressCallback. setAddressCallback must be called before any row is tapped,
 * because every listener reads that field when the click happens.
 */
package com.nortafen.user.me.address.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.common.BCAdapterBase;
import com.nortafen.user.R;
import com.nortafen.user.me.address.entity.AddressData;

public class AddressAdapter extends BCAdapterBase<AddressData> {

    @BindView(R.id.address_tv_isDefault_tip)
    TextView addressTvIsDefaultTip;
    @BindView(R.id.address_tv_name)
    TextView addressTvName;
    @BindView(R.id.address_tv_phone)
    TextView addressTvPhone;
    @BindView(R.id.address_tv_address)
    TextView addressTvAddress;
    @BindView(R.id.address_checkbox)
    CheckBox addressCheckbox;
    @BindView(R.id.address_tv_edit)
    TextView addressTvEdit;
    @BindView(R.id.address_tv_delete)
    TextView addressTvDelete;
    @BindView(R.id.address_ll_click)
    LinearLayout addressLlClick;
    @BindView(R.id.address_ll_isDefault)
    LinearLayout addressLlIsDefault;
    @BindView(R.id.address_tv_isDefault)
    TextView AddressTvIsDefault;

    /**
     * These are the tags handed to AddressCallback, so one callback method can tell which of the
     * four tapped views fired.
     */
    public static String LL_CLICK = "LL_CLICK";
    public static String EDIT = "EDIT";
    public static String DELETE = "DELETE";
    public static String IS_DEFAULT = "IS_DEFAULT";

    private AddressCallback addressCallback;

    @Override
    protected void setItemData(View convertView, final AddressData data, int position) {
        // This points the shared view fields at this row's views, so it must run before any
        // setText below. Afterwards the fields refer only to the row bound most recently.
        ButterKnife.bind(this, convertView);
        addressTvName.setText(data.name);
        addressTvPhone.setText(data.telephone);
        // Spaces are removed from area before the house number is appended. For example, area "X
        // Y" with houseNumber "12" shows as "XY12".
        String s1 = data.area.replace(" ", "");
        data.province.replace(" ", "");
        addressTvAddress.setText(s1 + data.houseNumber);

        // isDefault must be non-null here. Only the exact string "1" marks the default, and "0" or
        // any other value takes the else branch. Both branches set the tip, the check box and the
        // label colour, so nothing from an earlier item stays on the same views.
        if (data.isDefault.equals("1")) {
            addressTvIsDefaultTip.setVisibility(View.VISIBLE);
            addressCheckbox.setChecked(true);
            AddressTvIsDefault.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            addressTvIsDefaultTip.setVisibility(View.GONE);
            addressCheckbox.setChecked(false);
            AddressTvIsDefault.setTextColor(mContext.getResources().getColor(R.color.cm_tv_black3));
        }
        // Each listener captures this call's data, so a tap reports the item the row was filled
        // with, not whatever the adapter fields point to later.
        addressLlIsDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressCallback.getAddressInfo(IS_DEFAULT, data);
            }
        });
        addressLlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressCallback.getAddressInfo(LL_CLICK, data);
            }
        });
        addressTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressCallback.getAddressInfo(EDIT, data);
            }
        });
        addressTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressCallback.getAddressInfo(DELETE, data);
            }
        });

    }

    public AddressAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public interface AddressCallback {
        void getAddressInfo(String type, AddressData data);
    }

    public void setAddressCallback(AddressCallback addressCallback) {
        this.addressCallback = addressCallback;
    }
}
