/*
 * Shows the user's merchant invitation figures and lets the user share a merchant registration
 * link or open related detail screens. onResume calls getInviteInfo each time the screen comes to
 * the front, so the four labels show the server's figures again after the user returns from a
 * detail screen. The share button opens a share board limited to four targets. Picking a target
 * builds a link card and sends it through a second share action to that target. Other clicks open
 * the code, list or income screens, passing 1 or 2 as an extra argument where one is given.
 */
package com.nortafen.user.me.invite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.invite.entity.InviteCountData;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetTextI18n")
public class InviteShopActivity extends CommonActivity {

    @BindView(R.id.invite_count)
    TextView inviteCount;
    @BindView(R.id.invited_count)
    TextView invitedCount;
    @BindView(R.id.income_txt)
    TextView incomeTxt;
    @BindView(R.id.income_total)
    TextView incomeTotal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_shop);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.invite_shop_tv_share, R.id.ll_invited, R.id.ll_invited_valid, R.id.ll_today, R.id.ll_total, R.id.invite_shop_tv_share_face})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.invite_shop_tv_share:
                // Without a cached login the share does nothing. The link carries the user's id as
                // a query parameter.
                final LoginData login = AppDiskCache.getLogin();
                if (login == null) return;
                final String url = "http://www.shop-invite.example/merchant/webview/register?userId=" + login.userId;//分享的商家端链接
                // Only these four targets appear on the share board.
                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE};
                // open at the end shows the board, and nothing is sent until a target is picked
                // and onclick runs. The callback chained after the board click handler belongs to
                // this board action, while the share sent from onclick reports through its own
                // inner callback.
                new ShareAction(getAty()).setDisplayList(displaylist)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            // Runs when a target is picked. The image and web card are built here,
                            // so each pick gets new media objects.
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                                // 在方法中实例化数据
                                UMImage image = new UMImage(getAty(), R.mipmap.icon_shop);

                                UMWeb web = new UMWeb(url);
                                web.setTitle("示例App商家端");
                                web.setThumb(image);
                                web.setDescription("示例App 致力于为本地商家提供优质的服务推广与技术服务，立即入驻示例App，线上线下销量翻倍。");


                                // A second ShareAction sends to the platform picked on the board.
                                // Its callback shows a message on success and on error.
                                new ShareAction(getAty()).setPlatform(share_media)
                                        .withMedia(image)
                                        .withMedia(web).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        showMessage("分享成功");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, final Throwable throwable) {
                                        // The error text is shown from runOnUiThread, with the
                                        // library's message appended after the prefix.
                                        getAty().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showMessage("分享失败：" + throwable.getMessage());
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                    }
                                }).share();
                            }
                        }).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showMessage("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, final Throwable throwable) {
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

                break;
            case R.id.invite_shop_tv_share_face:
                // The code screen is opened without an extra argument, unlike the list and income
                // screens below.
                startAct(this, InviteShopCodeActivity.class);
                break;
            // Both invited entries open the same list screen: ll_invited passes 2 and
            // ll_invited_valid passes 1.
            case R.id.ll_invited:
                startAct(this, InviteShopListActivity.class, 2);
                break;
            case R.id.ll_invited_valid:
                startAct(this, InviteShopListActivity.class, 1);
                break;
            // Both income entries open the same screen: 1 for today and 2 for the total.
            case R.id.ll_today:
                startAct(this, InviteShopIncomeActivity.class, 1);
                break;
            case R.id.ll_total:
                startAct(this, InviteShopIncomeActivity.class, 2);
                break;

        }

    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate refreshes the figures every time the user comes
        // back to this screen.
        super.onResume();
        initData();
    }

    private void initData() {
        getInviteInfo();
    }

    private void getInviteInfo() {
        LoginData login = AppDiskCache.getLogin();
        if (login == null) return;
        // Only userId is sent. A missing login leaves the labels unchanged, and a failed request
        // only shows the error message.
        final Map<String, Object> map = new HashMap<>();
        map.put("userId", login.userId);
        APIWrapper.getInstance().newRebateCount(map)
                .compose(HttpSubscriber.<InviteCountData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<InviteCountData>() {
                    @Override
                    public void success(InviteCountData data) {
                        // Each value is joined to its unit as it comes, without number formatting:
                        // counts get the 家 suffix and money gets 元.
                        inviteCount.setText(data.companyCount + "家");
                        invitedCount.setText(data.validCompanyCount + "家");
                        incomeTxt.setText(data.todayMoney + "元");
                        incomeTotal.setText(data.totalMoney + "元");
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable ex) {
                        showMessage(ex.getMessage());
                    }
                }));
    }

    private void initView() {

    }


}
