/*
 * Screen for composing a post with text, images, a visibility choice and an optional red packet. A
 * publish tap, or a red-packet event from EventBus, calls publish(), which passes the user name,
 * text, a fixed type and the city name to the presenter. The presenter gets this activity as its
 * InteractionPublishView, through which it can read the show type, red packet and red packet id
 * back. Image picking and the visibility screen return their results through onActivityResult, and
 * that is where the fields the presenter reads get updated.
 */
package com.ixvatro.android.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvatro.android.circle.common.InteractionCommonActivity;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.InteractionRedPacket;
import com.ixvatro.android.circle.present.Impl.InteractionPublishPresentImpl;
import com.ixvatro.android.circle.present.InteractionPublishPresent;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.circle.utils.ImageBean;
import com.ixvatro.android.circle.view.InteractionPublishView;
import com.ixvatro.android.common.BaseEventData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.common.AppDiskCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态：文字、图片、谁可以看（InteractionShowTypeActivity）、可选红包（宿主支付成功后带红包 id 发布）
 */
public class InteractionPublishActivity extends InteractionCommonActivity implements InteractionPublishView, View.OnClickListener {
    /**
     * Request code for the visibility picker; checked together with result code 10000 in
     * onActivityResult.
     */
    private static final int REQUEST_SHOW_TYPE = 1;
    /**
     * Indexed by the type returned from the picker, so valid types are 0 to 2; mShowType defaults
     * to 0.
     */
    private static final String[] SHOW_TYPES = {"全部", "关注", "自己"};

    EditText etContent, etMoney, etCount, etGreeting;
    TextView tvShowType;
    CheckBox cbRedPacket;
    RadioButton rbWechat;
    private InteractionPublishPresent mPresent;
    private int mShowType;
    private String mRedPacketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_publish);
        etContent = findViewById(R.id.interaction_publish_et_content);
        etMoney = findViewById(R.id.interaction_publish_et_money);
        etCount = findViewById(R.id.interaction_publish_et_count);
        etGreeting = findViewById(R.id.interaction_publish_et_greeting);
        tvShowType = findViewById(R.id.interaction_publish_tv_show_type);
        cbRedPacket = findViewById(R.id.interaction_publish_cb_red_packet);
        rbWechat = findViewById(R.id.interaction_publish_rb_wechat);
        findViewById(R.id.interaction_publish_tv_publish).setOnClickListener(this);
        findViewById(R.id.interaction_publish_tv_add_image).setOnClickListener(this);
        findViewById(R.id.interaction_publish_ll_show_type).setOnClickListener(this);
        // The red packet input area is shown only while the box is checked.
        cbRedPacket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                findViewById(R.id.interaction_publish_ll_red_packet).setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        mPresent = new InteractionPublishPresentImpl(this);
        // The presenter is given the image RecyclerView to display the chosen images in.
        mPresent.attachView(findViewById(R.id.interaction_publish_rv_images));
        // Registered here and unregistered in onDestroy, so red-packet events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.interaction_publish_tv_publish) {
            publish();
        } else if (v.getId() == R.id.interaction_publish_tv_add_image) {
            mPresent.selectModel();
        } else {
            // Any other click can only come from the show-type row, because only three views get
            // this listener.
            startActivityForResult(new Intent(this, InteractionShowTypeActivity.class), REQUEST_SHOW_TYPE);
        }
    }

    private void publish() {
        // Falls back to an empty city when no location is cached or when the cached location has
        // no city name.
        AMapLocationData location = AppDiskCache.getLocation();
        mPresent.publish(InteractionConfig.getInstance().getUser().name, etContent.getText().toString(), "好友圈",
                location == null || location.cityName == null ? "" : location.cityName);
    }

    /**
     * 红包支付成功（BCPayUtils 发出，值为红包 id）后带红包发布
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventData data) {
        // A red-packet event is ignored unless the box is still checked. The id is stored before
        // publish() is called again, so getRedPacketId returns it for this publish.
        if (data.key == InteractionFlag.Event.INTERACTION_RED_PACKET && cbRedPacket.isChecked()) {
            mRedPacketId = String.valueOf(data.value);
            publish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10000 is what this screen expects from the visibility picker. A missing
        // "type" extra defaults to 0, meaning 全部.
        if (requestCode == REQUEST_SHOW_TYPE && resultCode == 10000) {
            mShowType = data.getIntExtra("type", 0);
            tvShowType.setText(SHOW_TYPES[mShowType]);
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Each selected item is wrapped by its compressed path, and the whole list is handed
            // to the presenter at once.
            List<ImageBean> images = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                images.add(new ImageBean(media.getCompressPath()));
            }
            mPresent.onBindImages(images);
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getShowType() {
        return mShowType;
    }

    @Override
    public InteractionRedPacket getRedPacket() {
        // Null means no red packet; the form fields are read only when the box is checked.
        if (!cbRedPacket.isChecked()) {
            return null;
        }
        String greeting = etGreeting.getText().toString();
        // The pay type is 2 when the WeChat radio button is checked and 1 otherwise. An empty
        // greeting is replaced by the field's hint text.
        return new InteractionRedPacket(etMoney.getText().toString(), etCount.getText().toString(), rbWechat.isChecked() ? 2 : 1,
                TextUtils.isEmpty(greeting) ? etGreeting.getHint().toString() : greeting);
    }

    @Override
    public String getRedPacketId() {
        return mRedPacketId;
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }
}
