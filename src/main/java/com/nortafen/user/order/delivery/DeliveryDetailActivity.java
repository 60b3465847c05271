/*
 * Shows a detail screen with a header image, name, rating, distance and time texts, a phone icon
 * and a tag list. It acts as the DeliveryView for a DeliveryPresentImpl presenter. onCreate binds
 * views and then gives the tag RecyclerView to the presenter. The presenter reads the delivery id
 * and this activity back through the view interface.
 */
package com.nortafen.user.order.delivery;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.order.delivery.present.DeliveryPresent;
import com.nortafen.user.order.delivery.present.impl.DeliveryPresentImpl;
import com.nortafen.user.order.delivery.view.DeliveryView;

public class DeliveryDetailActivity extends CommonActivity implements DeliveryView {

    @BindView(R.id.delivery_header)
    RoundedImageView deliveryHeader;
    @BindView(R.id.delivery_name)
    TextView deliveryName;
    @BindView(R.id.delivery_rate)
    TextView deliveryRate;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.rate)
    TextView rate;
    @BindView(R.id.usertime)
    TextView usertime;
    @BindView(R.id.tag_recycle)
    RecyclerView tagRecycle;
    private String deliveryId;
    private DeliveryPresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_detail);
        ButterKnife.bind(this);

        // The presenter is created after binding so that tagRecycle is already non-null when the
        // next line passes it in.
        mPresent = new DeliveryPresentImpl(this);
        mPresent.attachRecyclerGridView(tagRecycle);
    }

    @OnClick(R.id.phone)
    public void onViewClicked() {
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public String getDeliveryId() {
        return deliveryId;
    }

    /**
     * Gives the presenter this screen as a plain Activity without exposing the concrete class.
     */
    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
