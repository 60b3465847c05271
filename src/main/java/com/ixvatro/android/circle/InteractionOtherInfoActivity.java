/*
 * Shows another user's profile page. onCreate binds the header views and tap handlers. init then
 * builds an InteractionInfoPresentImpl from the is-oneself flag and user id in the launching
 * Intent, hands it the ViewPager and TabLayout, and starts it. The presenter pushes profile data
 * back through the InteractionMeView setters, which only write views or the mHeadPic and mUserId
 * fields. The avatar tap and onClick later read those fields to open the photo gallery or the fans
 * and follow lists. The presenter is released in onDestroy.
 */
package com.ixvatro.android.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.present.Impl.InteractionInfoPresentImpl;
import com.ixvatro.android.circle.present.InteractionInfoPresent;
import com.ixvatro.android.circle.view.InteractionMeView;
import com.ixvatro.android.common.BaseActivity;
import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InteractionOtherInfoActivity extends BaseActivity implements InteractionMeView, View.OnClickListener {

    ImageView ivTop;
    RoundedImageView ivAvatar;
    TextView tvName;
    TextView focusTxt;
    TextView fansTxt;
    TextView praiseTxt;
    TextView focusStatus;
    LinearLayout llFocus;
    LinearLayout llFans;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    AppBarLayout mAppbarLayout;
    /**
     * Created in init, which onCreate always runs, so it is non-null for every click handler and
     * for onDestroy.
     */
    private InteractionInfoPresent mPresent;
    /**
     * Relative image name from the presenter, not a full URL; the avatar tap passes it unchanged
     * to the gallery.
     */
    private String mHeadPic = "";
    /**
     * Stays "" until the presenter calls setUserId, so a fans or follow tap before that opens the
     * list with an empty id.
     */
    private String mUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBarColor(R.color.cm_transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_other_info);
        ivTop = (ImageView) findViewById(R.id.top_img);
        mTabLayout = (TabLayout) findViewById(R.id.interaction_tab_layout);
        fansTxt = (TextView) findViewById(R.id.fans);
        focusTxt = (TextView) findViewById(R.id.focus);
        praiseTxt = (TextView) findViewById(R.id.zan_count);
        ivAvatar = (RoundedImageView) findViewById(R.id.img_default);
        focusStatus = (TextView) findViewById(R.id.focus_status);
        tvName = (TextView) findViewById(R.id.interaction_info_other_tv_name);

        mAppbarLayout = (AppBarLayout) findViewById(R.id.interaction_info_barLayout);
        mViewPager = (ViewPager) findViewById(R.id.interaction_info_viewPager);
        llFans = findViewById(R.id.ll_fans);
        llFocus = findViewById(R.id.ll_focus);

        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);

        focusStatus.setOnClickListener(this);

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets the one avatar image name. mHeadPic stays "" until
                // setPhotoPath has run.
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", new PhotoGalleryData(false, 0, mHeadPic));
                getAty().startActivity(intent);
                getAty().overridePendingTransition(0, 0);
            }
        });

        // A view keeps one click listener, so this replaces the onClick registration made above
        // for focusStatus; taps on it reach the presenter, not onClick.
        focusStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is compared with the exact text setFollow writes for the followed
                // state. Any other label, including the layout's initial text, is sent as not
                // followed.
                mPresent.onClickAdd(focusStatus.getText().equals("已关注"));
            }
        });

        // onClick treats taps on the count text itself like taps on its enclosing block.
        fansTxt.setOnClickListener(this);
        focusTxt.setOnClickListener(this);
        initConfig();
        init();
    }

    @Override
    public void back(View view) {
        onBackPressed();
    }

    private void initConfig() {
        InteractionConfig.getInstance().getTextFontColor();
    }

    private void init() {
        // Both extras come from the launcher; gotoInfo in InteractionRedListActivity sends false
        // and the other user's id. A missing id arrives as null and is passed on unchanged.
        boolean isOneself = getIntent().getBooleanExtra("action_interaction_is_oneself", false);
        String userId = getIntent().getStringExtra("action_interaction_user_id");

        Log.d("InteractionInfoActivity", "init: " + userId);

        InteractionConfig.getInstance().getUser();

        mPresent = new InteractionInfoPresentImpl(this);
        // The presenter gets the user and the pager and tabs before onStart, so it has both when
        // it starts loading.
        mPresent.setIsOneself(isOneself, userId);
        mPresent.attachView(mViewPager, mTabLayout);
        mPresent.onStart();

        // Runs only when a background image name is configured. The name is appended to the API
        // image base, and the loaded drawable is set as ivTop's background rather than its image
        // content.
        if (InteractionConfig.getInstance().getBackgroundImg() != null && !TextUtils.isEmpty(InteractionConfig.getInstance().getBackgroundImg())) {
            Glide.with(this)
                    .load(ConfigurationImpl.get().getApiLoadImage() + InteractionConfig.getInstance().getBackgroundImg())
                    .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            ivTop.setBackground(resource);
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.onDestroy();
    }

    @Override
    public void showMsg(String msg) {
        // Concatenating with "" turns a null message into the text "null".
        Toast.makeText(getAty(), "" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public FragmentManager getManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void setBackground(Drawable drawable) {
        mAppbarLayout.setBackground(drawable);
    }

    @Override
    public Activity getContext() {
        return getAty();
    }

    @Override
    public void setUserName(String userName, String sex) {
        //性别男
        if (sex.isEmpty() || sex.equals("男")) {
        }
        //性别女
        else if (sex.equals("女")) {
        }

        tvName.setText(userName);
    }

    @Override
    public void setIdTxt(String id) {
    }

    @Override
    public void setAvatar(Drawable drawable) {
        ivAvatar.setImageDrawable(drawable);
    }

    /**
     * These two labels are also the only texts the follow-status click handler tests against; only
     * the first counts as followed.
     */
    @Override
    public void setFollow(boolean follow) {
        if (follow) {
            focusStatus.setText("已关注");
        } else {
            focusStatus.setText("+关注");
        }
    }

    @Override
    public void setBusinessVisitState(boolean visible) {
        if (InteractionConfig.getInstance().isNeedBusinessStore() == true) {

        } else {

        }
    }

    @Override
    public void setPhotoPath(String photoPath) {

        // The relative name is stored before loading, so a later avatar tap opens the gallery with
        // this name while the view loads the API base plus the name.
        this.mHeadPic = photoPath;

        // CircleCrop is applied as an optional transform. The default icon shows both while the
        // image loads and when it fails.
        Glide.with(this)
                .load(ConfigurationImpl.get().getApiLoadImage() + photoPath)
                .apply(new RequestOptions()
                        .optionalTransform(new CircleCrop())
                        .placeholder(R.mipmap.interaction_icon_default)
                        .error(R.mipmap.interaction_icon_default)
                )
                .into(ivAvatar);
    }

    @Override
    public void setUserId(String id) {
        // Read by onClick, which passes it to FansListActivity or FollowListActivity.
        this.mUserId = id;
    }

    @Override
    public void setFans(String fans) {
        fansTxt.setText(fans);
    }

    @Override
    public void setFollows(String follows) {
        focusTxt.setText(follows);
    }

    @Override
    public void setPraise(String praise) {
        praiseTxt.setText(praise);
    }

    @Override
    public void onClick(View view) {

        // Matching is done by view id, so a container and its count text open the same list. For
        // example, a tap on fansTxt opens FansListActivity for mUserId.
        if (view.getId() == llFans.getId() || view.getId() == fansTxt.getId()) {
            startAct(getContext(), FansListActivity.class, mUserId);
        } else if (view.getId() == llFocus.getId() || view.getId() == focusTxt.getId()) {
            startAct(getContext(), FollowListActivity.class, mUserId);
        } else {
            mPresent.jumpBusiness();
        }
    }


}
