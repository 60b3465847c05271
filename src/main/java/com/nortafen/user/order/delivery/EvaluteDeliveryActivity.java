/*
 * Shows a rating screen with three star bars preset to five, a three-column tag grid, a text box,
 * a checkbox and action views. onCreate binds views, sets up the bars and the grid, and then loads
 * cached login data. One click handler switches on the view id. Only the complain link acts,
 * opening ComplainDeliveryActivity.
 */
package com.nortafen.user.order.delivery;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.order.delivery.adapter.DeliveryTagAdapter;

public class EvaluteDeliveryActivity extends CommonActivity {

    @BindView(R.id.complain)
    TextView complain;
    @BindView(R.id.delivery_header)
    RoundedImageView deliveryHeader;
    @BindView(R.id.delivery_name)
    TextView deliveryName;
    @BindView(R.id.delivery_rate)
    TextView deliveryRate;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.product)
    DrawableRatingBar product;
    @BindView(R.id.speed)
    DrawableRatingBar speed;
    @BindView(R.id.service)
    DrawableRatingBar service;
    @BindView(R.id.tag_recycle)
    RecyclerView tagRecycle;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.check_img)
    CheckBox checkImg;
    @BindView(R.id.commit)
    Button commit;
    /**
     * Starts as an empty instance so the field stays non-null when no login is cached. initData
     * replaces it otherwise.
     */
    private LoginData loginData = new LoginData();
    private DeliveryTagAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalute_delivery);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The cache is read twice. A null result leaves the default instance in place.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
    }

    private void initView() {
        // One pair of drawables is shared by all three bars: the orange star is the foreground and
        // the gray star the background.
        Drawable foreDrawable = getResources().getDrawable(R.mipmap.star_orange_big);
        Drawable bgDrawable = getResources().getDrawable(R.mipmap.star_gray_big);
        // Each bar is set to a rating of 5 before its drawables are assigned.
        product.setRating(5);
        product.setRatingDrawable(foreDrawable, bgDrawable);
        speed.setRating(5);
        speed.setRatingDrawable(foreDrawable, bgDrawable);
        service.setRating(5);
        service.setRatingDrawable(foreDrawable, bgDrawable);
        // Three columns: for example, seven tags fill rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        tagRecycle.setLayoutManager(manager);
        adapter = new DeliveryTagAdapter(this);
        tagRecycle.setAdapter(adapter);
    }


    @OnClick({R.id.complain, R.id.phone, R.id.product, R.id.speed, R.id.service, R.id.check_img, R.id.commit})
    public void onViewClicked(View view) {
        // Each case matches an id listed in @OnClick. Only those views get the listener, so no
        // other id reaches this switch.
        switch (view.getId()) {
            //投诉
            case R.id.complain:
                // Opens the complaint screen through CommonActivity's startAct helper.
                startAct(this, ComplainDeliveryActivity.class);
                break;
            //打电话
            case R.id.phone:
                break;
            //评价商品
            case R.id.product:
                break;
            //评价配送
            case R.id.speed:
                break;
            //评价服务
            case R.id.service:
                break;
            case R.id.check_img:
                break;
            //提交评价
            case R.id.commit:
                break;
        }
    }
}
