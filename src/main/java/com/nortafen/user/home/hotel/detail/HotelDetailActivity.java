/*
 * Loads one listing's details from the server by id and fills the screen with its banner pictures,
 * name, contact, star rating, address, distance and favorite state. initView settles the login,
 * the id and the cached location, then getWaiterDetail sends the request. Its success callback
 * keeps the response in mData and copies the chat id and names into fields that onViewClicked
 * reads later. onViewClicked routes six bound views to a favorite toggle, sharing, closing, a
 * phone picker, a private chat and navigation, and several of these first require a cached login.
 * share fetches a link in the background while the share board is already open, and the board's
 * custom button posts to the app's own feed instead.
 */
package com.nortafen.user.home.hotel.detail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.entity.EnclosuresData;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.banner.Banner;
import com.ixvatro.android.widget.banner.listener.OnBannerListener;
import com.nortafen.user.R;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.map.GPSNavData;
import com.nortafen.user.map.MapAgreementActivity;
import com.nortafen.user.map.NaviActivity;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.utils.GlideImageLoader;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.umeng.socialize.ShareAction;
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

//酒店详情界面
public class HotelDetailActivity extends CommonActivity {
    /**
     * Views assigned by ButterKnife.bind in onCreate; they are null before that call and after the
     * binding is cleared, so response callbacks rely on the binding still being active.
     */
    @BindView(R.id.hotel_detail_tv_type)
    TextView hotelDetailTvType;
    @BindView(R.id.hotel_shopDetail_iv_btn_collect)
    ImageView hotelShopDetailIvBtnCollect;
    @BindView(R.id.hotel_detail_iv_image)
    Banner mBanner;
    @BindView(R.id.hotel_detail_tv_name)
    TextView hotelDetailTvName;
    @BindView(R.id.hotel_detail_rb)
    LinearLayout hotelDetailRb;
    @BindView(R.id.hotel_detail_tv_sale)
    TextView hotelDetailTvSale;
    @BindView(R.id.hotel_detail_tv_address)
    TextView hotelDetailTvAddress;
    @BindView(R.id.hotel_detail_web)
    TextView hotelDetailWeb;
    @BindView(R.id.hotel_detail_tv_phone_name)
    TextView hotelDetailTvPhoneName;
    @BindView(R.id.lin_hotel_none)
    LinearLayout linHotelNone;
    @BindView(R.id.distance)
    TextView distance;

    /**
     * Starts as an empty LoginData so that userId and the other fields can be read even when no
     * login is cached.
     */
    private LoginData loginData = new LoginData();
    /**
     * Resolved in initView; it stays an empty string if neither the intent data nor the "id" extra
     * supplies a value, and it is sent as both the request id and the favorite and share key.
     */
    String id = "";
    private String sharePic;
    /**
     * Null until the link request started in share() succeeds; the platform branch refuses to
     * share while it is still null.
     */
    private String shareUrl;
    /**
     * The publisher's chat id, display name and user name, copied from the detail response; they
     * stay empty strings until that response arrives.
     */
    String mRyUserId="";
    String mWaiterName="";
    String mName="";
    /**
     * Replaced by the server response; until then click handlers see the empty default object.
     */
    private HotelDetailData mData = new HotelDetailData();
    /**
     * Start point for navigation; replaced in initView only when a location is cached.
     */
    private AMapLocationData locationData = new AMapLocationData();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        // Binding must happen before initView, because the request it starts writes into the bound
        // views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (AppDiskCache.getLogin()!=null) {
            loginData = AppDiskCache.getLogin();
        }
        // The "id" string extra, when it is non-empty, wins over getIntentData because it is
        // checked second.
        if(getIntentData()!=null){
            id = (String) getIntentData();
        }
        if(getIntent().getStringExtra("id")!=null&&!getIntent().getStringExtra("id").equals("")){
            id = getIntent().getStringExtra("id");
        }
        if(AppDiskCache.getLocation()!=null){
            locationData = AppDiskCache.getLocation();
        }
        getWaiterDetail();
    }

    private void getWaiterDetail() {
        // Without a cached location no request is sent at all, so the page keeps its layout
        // defaults.
        if (AppDiskCache.getLocation() == null) {

            return;
        }
        AMapLocationData location = AppDiskCache.getLocation();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // With no login cached, the userId of the default LoginData is sent.
        map.put("userId", String.valueOf(loginData.userId));
        //经度
        map.put("ulng", location.log);
        //纬度
        map.put("ulat", location.lat);

        // Only the success path is handled here; the response is applied entirely inside success.
        APIWrapper.getInstance().getWaiterDetail(map)
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<HotelDetailData>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void success(HotelDetailData data) {
                        mData = data;
                        // Status "0" shows the "none" overlay and returns early, so the fields
                        // below and mRyUserId stay unset; that overlay's button finishes the
                        // activity.
                        if(mData.status.equals("0")){
                            linHotelNone.setVisibility(View.VISIBLE);
                            return;
                        }
                        mRyUserId = data.ryUserId;
                        mWaiterName = data.phoneName;
                        mName = data.userName;
                        // A distance of "0" shows the location-failure text; otherwise "2.5", for
                        // example, gives "距您2.5km".
                        if (data.distace.equals("0")) {
                            distance.setText("定位失败");
                        } else {
                            distance.setText("距您" + data.distace + "km");
                        }
                        // The selected state of the collect icon mirrors isFavorites, and
                        // favoriteBuss flips both later.
                        if (data.isFavorites.equals("1")) {
                            hotelShopDetailIvBtnCollect.setSelected(true);
                        } else {
                            hotelShopDetailIvBtnCollect.setSelected(false);
                        }

                        if (!TextUtils.isEmpty(data.picture)) {
                            //轮播图解析
                            final String[] PictureData = data.picture.split(",");
                            String[] images = data.picture.split(",");

                            if (PictureData.length > 0) {
                                for (int i = 0; i < PictureData.length; i++) {
                                    PictureData[i] = PictureData[i];
                                }
                            }
                            // The first raw picture name; split returns at least one element for a
                            // non-empty string.
                            sharePic=PictureData[0];

                            if (images.length > 0) {
                                for (int i = 0; i < images.length; i++) {
                                    // Each raw name becomes a full image URL with resize
                                    // parameters that fit the picture into a 300 by 300 box.
                                    images[i] = "https://oss.shop.example/" + images[i] + "?x-oss-process=image/resize,m_mfit,h_300,w_300";
                                }
                            }
                            mBanner.setImageLoader(new GlideImageLoader());
                            mBanner.setIndicatorGravity(Banner.CENTER);
                            mBanner.setDelayTime(5000);
                            mBanner.setImages(Arrays.asList(images));
                            //轮播图点击事件
                            mBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // The gallery gets the raw names rather than the banner URLs,
                                    // and the tapped position as its starting index.
                                    PhotoGalleryData formData = new PhotoGalleryData(false, position, Arrays.asList(PictureData));

                                    Intent intent2 = new Intent(HotelDetailActivity.this, PhotoGalleryActivity.class);
                                    intent2.putExtra("Data", formData);
                                    startActivity(intent2);
                                }
                            });
                            // Started only after the loader, delay, images and click listener are
                            // set.
                            mBanner.start();
                        }
                        hotelDetailTvName.setText(data.waiterName);
                        hotelDetailTvPhoneName.setText("联系人："+(TextUtils.isEmpty(data.phoneName) ?  "": data.phoneName));
                        DecimalFormat df = new DecimalFormat("0.0");//格式化小数，不足的补0
                        // An empty star defaults to "5", so the label shows "5.0分"; "4" shows
                        // "4.0分".
                        hotelDetailTvSale.setText(df.format(Double.valueOf(TextUtils.isEmpty(data.star) ? "5": data.star))+"分");
                        // The icon loops take the whole part of star, so this row shows 0 to 5
                        // icons. For example, "3" gives three orange icons followed by two gray
                        // ones.
                        if (!TextUtils.isEmpty(data.star)){
                            // intValue truncates, so "4.7" gives four orange icons and one gray
                            // icon.
                            for (int i = 0; i < Double.valueOf(data.star).intValue(); i++) {
                                ImageView imageView = getImageView();
                                imageView.setImageResource(R.mipmap.star_orange_small);
                                hotelDetailRb.addView(imageView);
                            }
                            for (int i = 0; i < 5 - Double.valueOf(data.star).intValue(); i++) {
                                ImageView imageView = getImageView();
                                imageView.setImageResource(R.mipmap.star_gray_small);
                                hotelDetailRb.addView(imageView);
                            }
                        }

                        hotelDetailTvAddress.setText(data.waiterAdress);
                        hotelDetailWeb.setText(data.remark);
                    }
                }));
    }

    /**
     * Builds one rating icon with wrap-content size and a 4 pixel left margin, which spaces the
     * icons in the horizontal row.
     */
    public ImageView getImageView() {
        ImageView view = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(4, 0, 0, 0);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }


    @OnClick({R.id.hotel_shopDetail_rv_btn_collect, R.id.hotel_shopDetail_iv_share, R.id.btn_hotel_none_disable, R.id.phone_call, R.id.hotel_shopDetail_iv_phone, R.id.hotel_detail_tv_go})
    public void onViewClicked(View view) {
        // Refreshes loginData on every click, so a login completed after the page opened is used
        // here.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        switch (view.getId()) {
            case R.id.hotel_shopDetail_rv_btn_collect://收藏
                if (AppDiskCache.getLogin() == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TOP reuses an existing login screen in the stack instead
                    // of stacking another one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return;
                }
                favoriteBuss();
                break;
            case R.id.hotel_shopDetail_iv_share: {//分享
                if (AppDiskCache.getLogin() == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return;
                }
                share();
                break;
            }
            case R.id.btn_hotel_none_disable:
                finish();
                break;
            case R.id.phone_call:
                // Java's split drops trailing empty strings, so "123" gives ["123"] and "123,456"
                // gives ["123","456"]; the dialog's item index picks the number to call.
                String[] phoneData = (mData.phone + ",").split(",");
                BCDialogUtil.getDialogItem(getAty(), R.color.main_color, "", phoneData, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BCToolsUtil.call(getAty(), phoneData[which]);
                    }
                });
                break;
            case R.id.hotel_shopDetail_iv_phone:
                // Chat requires a login; this branch opens the login screen without the task flags
                // used above.
                if(AppDiskCache.getLogin() == null){
                    startAct(getAty(),LoginActivity.class);
                    return;
                }
                // Blocks chatting with oneself by comparing the logged-in chat id with the
                // publisher's.
                if (loginData.RyUserId.equals(mRyUserId)) {
                    showMessage("自己发布的服务，不支持聊天");
                    return;
                }
                RongIM.getInstance().startPrivateChat(getAty(), mRyUserId, mName);
                break;
            case R.id.hotel_detail_tv_go:
                // The route runs from the cached location to the listing's coordinates;
                // parseDouble throws NumberFormatException if any coordinate text is not a number.
                GPSNavData gpsNavData = new GPSNavData();
                gpsNavData.startLat = Double.parseDouble(locationData.lat);
                gpsNavData.startLng = Double.parseDouble(locationData.log);
                gpsNavData.endLat = Double.parseDouble(mData.lat);
                gpsNavData.endLng = Double.parseDouble(mData.lng);
                SharedPreferences preferences = getSharedPreferences("jike", MODE_PRIVATE);
                // The "isFirstIn" flag in the "jike" preferences defaults to true, so the map
                // agreement screen is shown until that flag is stored as false.
                if (preferences.getBoolean("isFirstIn", true)) {
                    startAct(HotelDetailActivity.this, MapAgreementActivity.class, gpsNavData);
                } else {
                    startAct(HotelDetailActivity.this, NaviActivity.class, gpsNavData);
                }
                break;
        }
    }

    private void share() {
        // Each picture name becomes an IMAGE enclosure for the feed post; the appended comma
        // splits the same way as the phone list.
        List<EnclosuresData> list = new ArrayList<>();

        if (!TextUtils.isEmpty(mData.picture)) {
            String[] PictureData = (mData.picture + ",").split(",");
            if (PictureData.length > 0) {
                for (int i = 0; i < PictureData.length; i++) {
                    list.add(new EnclosuresData("IMAGE", PictureData[i]));
                }
            }
        }

        Map<String,String> map = new HashMap<>();
        // Asks for the share link with id "6"; the answer lands in shareUrl asynchronously while
        // the board below is already open.
        map.put("id","6");
        APIWrapper.getInstance().getLinkUrlById(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<MessageData>(new HttpSuccessListener<MessageData>() {
                    @Override
                    public void success(MessageData data) {
                        shareUrl = data.link;
                    }
                }));
        final String title = mData.waiterName;
        final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
        };
        // The first listPic entry becomes the web share thumbnail.
        final String[] images = (mData.listPic).split(",");
        new ShareAction(getAty()).setDisplayList(displaylist)
                .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "ic_launcher", "ic_launcher")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                            // Builds the in-app feed post from the listing and the logged-in user,
                            // with the listing id as shareLink and both prices fixed at 0.
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("address", mData.waiterAdress);
                            map.put("comment", mData.waiterName);
                            map.put("headPicture", loginData.headPic);
                            map.put("location", mData.waiterAdress);
                            map.put("moduleName", "生活动态");
                            map.put("nickName", loginData.userName);
                            map.put("nowPrice", 0);
                            map.put("oldPrice", 0);
                            map.put("shareLink", id);
                            map.put("shareSource", mData.typeName);
                            map.put("lifeTypeId", mData.waiterType);
                            map.put("shareTypeEnum", "COMPANY");
                            map.put("synopsis", mData.remark);
                            map.put("userId", loginData.trendsUserId);
                            map.put("enclosures", list);
                            map.put("isRP", "0");
                            map.put("checkPrivileges","0");

                            // The server answers with a Boolean that picks the success or failure
                            // message.
                            HttpFactory.creatHttp(API.class, "http://www.shop.example/api/interact/").publishShare(map)
                                    .compose(HttpSubscriber.<Boolean>applySchedulers(getAty()))
                                    .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                                        @Override
                                        public void success(Boolean data) {
                                            if (data) {
                                                showMessage("分享成功");
                                            } else {
                                                showMessage("分享失败");
                                            }
                                        }
                                    }));

                        } else {
                            // Guards the tap that can come before the link request has finished.
                            if (shareUrl == null) {
                                showMessage("分享链接获取中，请稍后再试");
                                return;
                            }
                            UMImage thumb = new UMImage(getAty(), R.mipmap.ic_launcher);
                            // The shared page address is the fetched link followed by the listing
                            // id.
                            UMWeb mWeb = new UMWeb(shareUrl+id);
                            mWeb.setThumb(new UMImage(getAty(),"https://oss.shop.example/"+images[0]));
                            mWeb.setTitle(title);
                            mWeb.setDescription("什么地方有生活，什么地方就有优邻生活服务!");
                            // Each platform share gets its own callback, which only reports
                            // success.
                            new ShareAction(getAty()).setPlatform(share_media).withMedia(thumb).withMedia(mWeb).withSubject(title).withText("什么地方有生活，什么地方就有优邻生活服务!").setCallback(new UMShareListener() {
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
                            }).share();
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
                    public void onError(final SHARE_MEDIA share_media, final Throwable throwable) {
                        getAty().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showMessage("分享失败：" + throwable.getMessage());
                            }
                        });

                    }

                    @Override
                    public void onCancel(final SHARE_MEDIA share_media) {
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
     * Sends the favorite request for this listing with type "2"; a true reply flips the local
     * state, so the same call both adds and removes a favorite.
     */
    private void favoriteBuss() {  //店铺收藏

        Map<String, String> map = new HashMap<>();
        map.put("typeId", "2");
        map.put("bussId", id);
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().favoriteBuss(map)
                .compose(HttpSubscriber.applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        if (data) {
                            // Only "0" is treated as not favorited; any other value is flipped to
                            // "0".
                            if (mData.isFavorites.equals("0")) {
                                mData.isFavorites = "1";
                                showMessage("收藏成功");
                                hotelShopDetailIvBtnCollect.setSelected(true);
                            } else {
                                mData.isFavorites = "0";
                                showMessage("取消收藏成功");
                                hotelShopDetailIvBtnCollect.setSelected(false);
                            }
                        }
                    }
                }));
    }

}
