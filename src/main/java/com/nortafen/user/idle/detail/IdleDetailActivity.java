/*
 * Shows the detail page of one idle item and lets the user act on it. The numeric "state" extra
 * picks a mode: "1" shows the collect button and tips with the phone and chat buttons, and any
 * other value relabels those two buttons to edit and delete. The presenter is created in initView,
 * loads data through the IdleDetailView callbacks (getId, setData, showMsg) and receives the phone
 * and delete actions. setData stores the item in mData, which the click, collect and share paths
 * read later. Sharing first requests a link URL asynchronously and opens a share board at once,
 * offering social platforms and a custom button that posts the item to an in-app feed.
 */
package com.nortafen.user.idle.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.entity.EnclosuresData;
import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.idle.detail.adapter.IdleDetailAdapter;
import com.nortafen.user.idle.detail.entity.IdleDetailData;
import com.nortafen.user.idle.detail.present.IdleDetailPresent;
import com.nortafen.user.idle.detail.present.impl.IdleDetailPresentImpl;
import com.nortafen.user.idle.detail.view.IdleDetailView;
import com.nortafen.user.idle.push.PushIdleActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.utils.ScrollLinLayoutManager;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.rong.imkit.RongIM;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdleDetailActivity extends CommonActivity implements IdleDetailView {

    private static final String TAG = IdleDetailActivity.class.getSimpleName();

    @BindView(R.id.idle_detail_iv_btn_collect)
    ImageButton btnCollect;//收藏
    @BindView(R.id.idle_detail_iv_btn_share)
    ImageButton btnShare;//分享
    @BindView(R.id.idle_detail_iv_icon)
    RoundedImageView ivImage;
    @BindView(R.id.idle_detail_tv_name)
    TextView tvTitle;
    @BindView(R.id.idle_detail_tv_type)
    TextView tvType;
    @BindView(R.id.idle_detail_tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.idle_detail_tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.idle_detail_lv_tv_address)
    TextView tvAddress;
    @BindView(R.id.idle_detail_count)
    TextView tvCount;
    @BindView(R.id.idle_detail_lv_tv_rv)
    RecyclerView rvList;
    @BindView(R.id.idle_detail_phone)
    TextView tvPhone;
    @BindView(R.id.idle_detail_chat)
    TextView tvChat;
    @BindView(R.id.idle_detail_rv_tip)
    RelativeLayout rlTips;

    @BindView(R.id.lin_idle_none)
    LinearLayout llNone;

    /**
     * Created in initView, so onStart and onDestroy rely on onCreate having run initView first;
     * calling them earlier would hit a null presenter.
     */
    private IdleDetailPresent mPresent;

    /**
     * Item id from the "id" extra, handed to the presenter through getId and used by collect and
     * both share paths.
     */
    private String id = "";
    private String mName;
    /**
     * The field has the same name as its type. It starts as an empty object and is replaced by the
     * disk-cached login in initView and again on each collect.
     */
    private LoginData LoginData = new LoginData();
    /**
     * Empty placeholder until setData runs, so collect or share before the load completes read its
     * default fields.
     */
    private IdleDetailData mData = new IdleDetailData();

    /**
     * Relative path of the first picture, set in setData and used as the web share thumbnail; it
     * stays null while the item has no pictures.
     */
    private String sharePic;
    /**
     * Filled only by the asynchronous link request in share(); it stays null until that request
     * succeeds and then keeps its value for later shares.
     */
    private String shareUrl;

    private IdleDetailAdapter adapter;
    /**
     * Picture paths passed to the photo gallery; setData replaces it, so before a load the gallery
     * receives an empty list.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idle_detail);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it writes to the bound views.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.onDestroy();
    }

    private void initView() {
        // Requires the starting Intent to carry extras with "id" and "state"; a missing bundle or
        // state would throw here or at the equals check.
        Bundle b = getIntent().getExtras();
        id = b.getString("id");
        String state= b.getString("state");
        Log.d(TAG, "initView: >>>>>>>>>>>>>   "+state);
        // State "1" keeps the layout labels, which onViewClicked later compares to pick the phone
        // and chat actions; any other state swaps in edit and delete labels.
        if (state.equals("1")) {
            rlTips.setVisibility(View.VISIBLE);
            btnCollect.setVisibility(View.VISIBLE);
        } else {
            rlTips.setVisibility(View.GONE);
            btnCollect.setVisibility(View.GONE);
            tvPhone.setText("编辑闲置");
            tvChat.setText("删除闲置");

            // Both buttons use the same drawable, placed on the left of the text.
            Drawable phoneDrawable = getResources().getDrawable(R.mipmap.qiandao_calendar);
            tvPhone.setCompoundDrawablesWithIntrinsicBounds(phoneDrawable, null, null, null);

            Drawable chatDrawable = getResources().getDrawable(R.mipmap.qiandao_calendar);
            tvChat.setCompoundDrawablesWithIntrinsicBounds(chatDrawable, null, null, null);
        }

        // Keeps the empty LoginData when no login is cached, so the chat comparison and share
        // checks read an object rather than null.
        if (AppDiskCache.getLogin() != null)
            LoginData = AppDiskCache.getLogin();

        // Strike-through is added to the flags already set on this paint.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The presenter is built after the views are bound, since it calls back into this view.
        mPresent = new IdleDetailPresentImpl(this);

        adapter = new IdleDetailAdapter(this);
        ScrollLinLayoutManager manager = new ScrollLinLayoutManager(this);
        // Scrolling is switched off on the manager for the picture list.
        manager.setScrollEnabled(false);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);

        adapter.setOnItemDetailClickListener(new IdleDetailAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(int p) {
                // p is the tapped position; the list field is read at click time, so the gallery
                // opens on the pictures from the latest setData.
                PhotoGalleryData data = new PhotoGalleryData(false, p, list);
                Intent intent = new Intent(IdleDetailActivity.this, PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.idle_detail_iv_btn_collect, R.id.idle_detail_iv_btn_share,
            R.id.idle_detail_phone, R.id.idle_detail_chat,R.id.btn_idle_none_disable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.idle_detail_iv_btn_collect:
                collect();
                break;
            case R.id.idle_detail_iv_btn_share:
                share();
                break;
            case R.id.idle_detail_phone:
                // The current label decides the action: the contact-phone label calls the
                // presenter, while the edit label set in initView opens PushIdleActivity with the
                // loaded mData.
                if(tvPhone.getText().equals("联系电话")){
                    mPresent.telephone();

                }else{
                    startAct(this, PushIdleActivity.class,mData);

                }

                break;
            case R.id.idle_detail_chat:
                // A label other than the online-consult one means the delete mode from initView,
                // so the presenter deletes and the switch exits early.
                if(!tvChat.getText().equals("在线咨询")){
                    mPresent.deleteIdle();
                    break;
                }
                // Chat needs a cached login. The sender's RongCloud id comes from the LoginData
                // field, and a match with the item's owner id is refused instead of opening a chat
                // with oneself.
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                } else {
                    if (LoginData.RyUserId.equals(mData.ryUserId))
                        showMessage("自己发布的服务，不支持聊天");
                    else
                        RongIM.getInstance().startPrivateChat(getAty(), mData.ryUserId, mName);
                }
                break;
            case R.id.btn_idle_none_disable:
                finish();
                break;
        }
    }

    /**
     * Builds IMAGE enclosures from the comma-separated picture list, starts the link request and
     * opens the share board without waiting for the link. The custom button posts to the in-app
     * feed, and any other platform builds a web share from the fetched link.
     */
    private void share() {
        final List<EnclosuresData> list = new ArrayList<>();

        if (!TextUtils.isEmpty(mData.idlePic)) {
            // For example "a.jpg,b.jpg" splits into two entries, giving two IMAGE enclosures in
            // that order.
            String[] p = mData.idlePic.split(",");
            if (p.length > 0) {
                for (String url : p) {
                    EnclosuresData data = new EnclosuresData("IMAGE", url);
                    list.add(data);
                }
            }
        }

        /**
         * 获取链接地址
         */
        Map<String, String> map = new HashMap<>();
        // The link is looked up by this fixed id, not by the item id.
        map.put("id", "12");
        // This request is asynchronous and the board opens right after it, so a platform tap
        // before success finds shareUrl null and is turned away at the check below.
        APIWrapper.getInstance()
                .getLinkUrlById(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<MessageData>(new HttpSuccessListener<MessageData>() {
                    @Override
                    public void success(MessageData bean) {
                        shareUrl = bean.link;
                    }
                }));

        // Captured as final so the anonymous listeners can read the title.
        final String shareTitle = mData.name;

        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
        };

        // The custom button's keyword is what onclick compares to split the feed post from the
        // platform shares.
        new ShareAction(getAty()).setDisplayList(displaylist)
                .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "ic_launcher", "ic_launcher")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                        if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {

                            // Posting to the feed needs a logged-in user with a trendsUserId;
                            // otherwise the login screen opens.
                            if (LoginData == null || LoginData.trendsUserId == null) {
                                startAct(IdleDetailActivity.this, LoginActivity.class);
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("address", mData.address);
                                map.put("comment", mData.name);
                                map.put("headPicture", LoginData.headPic);
                                map.put("location", mData.address);
                                map.put("moduleName", "生活动态");
                                map.put("nickName", LoginData.userName);
                                // Each price goes to two decimals and back to a Double, so for
                                // example "3.456" becomes "3.46" and then 3.46, and "12.5" becomes
                                // 12.5.
                                DecimalFormat df = new DecimalFormat("0.00");
                                String nowPrice = df.format(Double.valueOf(mData.newPrice));
                                map.put("nowPrice", Double.valueOf(nowPrice));
                                DecimalFormat df1 = new DecimalFormat("0.00");
                                String oldPrice = df1.format(Double.valueOf(mData.oldPrice));
                                map.put("oldPrice", Double.valueOf(oldPrice));
                                // The feed post carries the item id as its link, not the fetched
                                // URL.
                                map.put("shareLink", id);
                                map.put("shareSource", "闲置商品");
                                map.put("shareTypeEnum", "GOODS");
                                map.put("synopsis", mData.sunmmary);
                                map.put("userId", LoginData.trendsUserId);
                                map.put("enclosures", list);
                                map.put("isRP", "0");
                                map.put("checkPrivileges", "0");

                                // The feed post goes to a separate host built with HttpFactory,
                                // and the Boolean reply picks the success or failure message.
                                HttpFactory.creatHttp(API.class, "http://www.shop.example/api/interact/")
                                        .publishShare(map)
                                        .compose(HttpSubscriber.applySchedulers(getAty()))
                                        .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                                            @Override
                                            public void success(Boolean bean) {
                                                if (bean)
                                                    showMessage("分享成功");
                                                else
                                                    showMessage("分享失败");

                                            }
                                        }));
                            }

                        } else {
                            // Guards the race with the link request started in share(); the user
                            // is asked to retry once the link has arrived.
                            if (shareUrl == null) {
                                showMessage("链接获取中，请稍后再试");
                                return;
                            }
                            UMImage image = new UMImage(getAty(), R.mipmap.ic_launcher);
                            // The item id is appended directly to the fetched link to form the
                            // shared page address.
                            UMWeb web = new UMWeb(shareUrl + id);
                            // The thumbnail uses the same image host and first picture path as the
                            // cover image in setData.
                            web.setThumb(new UMImage(getAty(), "https://oss.shop.example/" + sharePic));
                            web.setTitle(shareTitle);
                            web.setDescription("我在好物集发现了一个不错的商品，赶快来看看吧，更多优质商品尽在好物集！");

                            // The launcher icon and the web page are both attached as media; only
                            // success gets a message here, and errors or cancels are ignored.
                            new ShareAction(getAty()).setPlatform(share_media)
                                    .withMedia(image)
                                    .withMedia(web)
                                    .withSubject(shareTitle)
                                    .withText("我在好物集发现了一个不错的商品，赶快来看看吧，更多优质商品尽在好物集！")
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            showMessage("分享成功");
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {

                                        }
                                    })
                                    .share();
                        }
                    }
                })
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showMessage("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        getAty().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showMessage("分享失败：" + throwable.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        getAty().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showMessage("分享取消");
                            }
                        });
                    }
                }).open();

    }

    /**
     * Toggles the collected state. The server only confirms the call, and the new state comes from
     * flipping mData.collection between "0" and "1".
     */
    private void collect() {
        if (AppDiskCache.getLogin() == null) {
            startAct(getAty(), LoginActivity.class);
            return;
        }
        // Refreshes the field so the userId sent below matches the current login.
        LoginData = AppDiskCache.getLogin();
        Map<String, String> map = new HashMap<>();
        map.put("idleId", id);
        // The userId is taken from the login currently cached on disk.
        map.put("userId", String.valueOf(LoginData.userId));

        APIWrapper.getInstance()
                .idleCollection(map)
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean bean) {
                        // A false reply leaves the flag and button unchanged and shows nothing.
                        if (bean) {
                            // Only "0" counts as not collected; any other value is flipped to "0".
                            if (mData.collection.equals("0")) {
                                mData.collection = "1";
                                showMessage("收藏成功");
                                btnCollect.setSelected(true);
                            } else {
                                mData.collection = "0";
                                showMessage("取消收藏成功");
                                btnCollect.setSelected(false);
                            }
                        }
                    }
                }));
    }

    /**
     * Lets the presenter reach this activity through the view interface.
     */
    @Override
    public Activity getCurrentActivity() {
        return this;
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

    /**
     * Read by the presenter to know which item to load or act on.
     */
    @Override
    public String getId() {
        return id;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(IdleDetailData data) {
        mData = data;

        if(mData.status.equals("0")){
            llNone.setVisibility(View.VISIBLE);
            btnCollect.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
        }else{

            mName = data.userName;
            tvTitle.setText(data.name);

            // Prices go to two decimals with a yuan sign, for example 8 becomes "¥8.00".
            DecimalFormat df2 = new DecimalFormat("0.00");
            String newPrice = df2.format(Double.valueOf(data.newPrice));
            tvNewPrice.setText("¥" + newPrice);

            DecimalFormat df1 = new DecimalFormat("0.00");
            String oldPrice = df1.format(Double.valueOf(data.oldPrice));
            // Setting the strike-through flag again is harmless because OR with an already-set bit
            // leaves the flags unchanged.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.setText("原价：¥" + oldPrice);
            tvAddress.setText(data.address);
            tvCount.setText(data.sunmmary);

            // The first picture becomes the cover and share thumbnail, and the whole list feeds
            // the adapter and the gallery.
            if (!TextUtils.isEmpty(mData.idlePic)) {
                String[] pic = mData.idlePic.split(",");
                sharePic = pic[0];
                // Arrays.asList returns a fixed-size view of the array, so the list can't be added
                // to later.
                list = Arrays.asList(pic);

                Glide.with(this)
                        .load("https://oss.shop.example/" + pic[0])
                        .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                        .into(ivImage);

                adapter.setData(Arrays.asList(pic));
            }

            // The button's selected state mirrors the collection flag, with only "0" meaning not
            // collected.
            if (data.collection.equals("0")) {
                btnCollect.setSelected(false);
            } else {
                btnCollect.setSelected(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the social apps back to the share library so its share callbacks can
        // run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
