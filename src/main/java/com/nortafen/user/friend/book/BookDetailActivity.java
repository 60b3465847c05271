/*
 * Shows one user's profile, chosen by the "userId" extra, and offers chat, remark editing, a
 * full-size avatar and that user's home page. onCreate reads the extras and the cached login, then
 * asks the server whether the viewer and this user are friends, which decides whether the remark
 * entry is visible. onResume runs after onCreate and again on each return to the screen; it loads
 * the profile into mFriend and fills the views through initView. Clicks do nothing until mFriend
 * is set, and a successful result from the remark screen writes the new name into both the
 * nickname view and mFriend.
 */
package com.nortafen.user.friend.book;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.InteractionOtherInfoActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.friend.entity.IsFriendData;
import com.nortafen.user.login.entity.LoginData;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友详情
 */
public class BookDetailActivity extends CommonActivity {

    /**
     * Profile to show. onCreate replaces it with the "userId" extra, which is null if the starting
     * intent lacks that extra.
     */
    private String userId = "";
    /**
     * When true, both friend checks keep the remark entry hidden.
     */
    private boolean isGroup = false; //是否从群入口过来

    @BindView(R.id.book_detail_iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.book_detail_iv_sex)
    ImageView ivSex;
    @BindView(R.id.book_detail_tv_area)
    TextView tvArea;
    @BindView(R.id.book_detail_tv_id)
    TextView tvID;
    @BindView(R.id.book_detail_tv_name)
    TextView tvName;
    @BindView(R.id.book_detail_tv_nick)
    TextView tvNick;
    @BindView(R.id.book_detail_ll_area)
    LinearLayout llArea;
    @BindView(R.id.book_detail_tv_remark)
    TextView tvRemark;

    /**
     * Last profile returned by getUserInfoByUserId. It stays null until the first success, and
     * initView and OnClick return early while it is null.
     */
    private IsFriendData mFriend;

    /**
     * onCreate overwrites this with the cached login, which may be null; initData then returns
     * without a request.
     */
    private LoginData loginData = new LoginData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);

        userId = getIntent().getStringExtra("userId");
        isGroup = getIntent().getBooleanExtra("isGroup", false);

        loginData = AppDiskCache.getLogin();
        // Without a cached login the friend check never runs, and the profile request in onResume
        // stops too, so the screen stays unfilled.
        if (loginData == null) {
            return;
        }
        checkIsFriend();  //查询是否是好友
    }

    /**
     * 判断是不是好友
     */
    private void checkIsFriend() {
        Map<String, String> maps = new HashMap<>();
        // The viewer's RyUserId goes under "userId" and the shown profile under "friendId".
        maps.put("userId", loginData.RyUserId);
        maps.put("friendId", userId);
        APIWrapper.getInstance()
                .checkIsFriend(maps)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<IsFriendData>() {
                    @Override
                    public void success(IsFriendData data) {
                        // Only friends get the remark entry.
                        if (!isGroup && data.isFriend) {
                            tvRemark.setVisibility(View.VISIBLE);
                        } else {
                            tvRemark.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private void initData() {
        if (loginData == null) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("selfUserId", loginData.RyUserId);
        APIWrapper.getInstance()
                .getUserInfoByUserId(maps)
                .compose(HttpSubscriber.applySchedulers(BookDetailActivity.this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<IsFriendData>() {
                    @Override
                    public void success(IsFriendData data) {
                        // Stored before initView because both initView and later clicks read
                        // mFriend.
                        mFriend = data;
                        initView();
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void initView() {
        if (mFriend == null) {
            return;
        }

        // This only makes the entry visible; the GONE case is handled by the result of
        // checkIsFriend.
        if (!isGroup && mFriend.isFriend) { //isFriend == true ,是好友
            tvRemark.setVisibility(View.VISIBLE);
        }

        tvName.setText(mFriend.userName);
        // The ID line shows the requested userId, not a field from the response.
        tvID.setText("账号ID：" + userId);

        // An empty or null displayName leaves the nickname line as the label with nothing after
        // it.
        String nickUser = "";
        if (!TextUtils.isEmpty(mFriend.displayName)) {
            nickUser = mFriend.displayName;
        }
        tvNick.setText("昵称：" + nickUser);
        // Only an exact "女" selects the girl icon; any other value, null included, shows the boy
        // icon.
        ivSex.setImageResource(TextUtils.equals(mFriend.sex, "女") ? R.mipmap.icon_girl : R.mipmap.icon_boy);
        RequestOptions options = new RequestOptions();
        // Glide shows this placeholder when the image load fails.
        options.error(R.mipmap.img_default);
        Glide.with(this)
                .load(mFriend.userPortrait == null || mFriend.userPortrait.startsWith("http") ? mFriend.userPortrait : "https://oss.shop.example/" + mFriend.userPortrait)
                .apply(options)
                .into(ivAvatar);
    }

    @OnClick({R.id.book_detail_btn_send, R.id.book_detail_iv_avatar, R.id.book_detail_tv_remark, R.id.book_detail_ll_area, R.id.book_detail_btn_home})
    void OnClick(View view) {
        if (mFriend == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.book_detail_btn_send:
                // Compared without case against the viewer's id, so opening a chat with oneself
                // only shows a message.
                if (userId.equalsIgnoreCase(loginData.RyUserId)) {
                    showMessage("不能和自己聊天");
                    return;
                }
                // Asks the chat SDK to attach the sender's user info to outgoing messages before
                // the private chat opens with the profile's userName as title.
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                RongIM.getInstance().startPrivateChat(this, userId, mFriend.userName);
                break;
            case R.id.book_detail_tv_remark:
                // The remark screen gets mFriend with trendsUserId set to the shown user. Request
                // code 10010 must match the check in onActivityResult.
                mFriend.trendsUserId = userId;
                startAct(this, RemarkSetActivity.class, mFriend, 10010);
                break;
            case R.id.book_detail_iv_avatar:
                // The gallery gets the raw portrait value, without the host prefix that initView
                // adds.
                PhotoGalleryData mDataImages = new PhotoGalleryData(false, 0, mFriend.userPortrait);
                Intent intent2 = new Intent(this, PhotoGalleryActivity.class);
                intent2.putExtra("Data", mDataImages);
                startActivity(intent2);
                break;
            case R.id.book_detail_btn_home:
                Intent intentHome = new Intent(this, InteractionOtherInfoActivity.class);
                intentHome.putExtra("action_interaction_is_oneself", true);
                // Uses whatever trendsUserId mFriend currently holds, either from the profile
                // response or as set by an earlier remark click.
                intentHome.putExtra("action_interaction_user_id", mFriend.trendsUserId);
                startActivity(intentHome);
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    //Activity 结束的时候回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 10010 changes the screen; the new name is read from
        // the "display_name" extra.
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            String displayName = data.getStringExtra("display_name");
            tvNick.setText("昵称：" + displayName);
            // Keeps mFriend in step with the view. onResume follows this callback, so initData
            // reloads the profile from the server soon after.
            mFriend.displayName = displayName;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the remark screen.
        initData();
    }
}
