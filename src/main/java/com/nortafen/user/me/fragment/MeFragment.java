/*
 * Builds the Me tab once, keeps the inflated view, and gives every id in ENTRIES the same click
 * handler. Each resume reloads the cached login into the header. onClick maps each id to a screen
 * through open(), which can pass one string as the Data extra. About us and customer service first
 * fetch a link or a number from the server, and logging out first asks for confirmation. Server
 * errors show as short toasts.
 */
package com.nortafen.user.me.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonFragment;
import com.nortafen.user.home.OrderActivity;
import com.nortafen.user.home.signIn.SignInActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.MyCouponActivity;
import com.nortafen.user.me.MyIncomeActivity;
import com.nortafen.user.me.SendActivity;
import com.nortafen.user.me.address.MeAddressActivity;
import com.nortafen.user.me.card.MeCardLvActivity;
import com.nortafen.user.me.collect.MeCollectActivity;
import com.nortafen.user.me.foot.FootActivity;
import com.nortafen.user.me.generalize.MeGeneralizeActivity;
import com.nortafen.user.me.info.MeInfoActivity;
import com.nortafen.user.me.invite.InviteShopActivity;
import com.nortafen.user.me.invite.InviteShopAnimationActivity;
import com.nortafen.user.me.invite.InviteUserActivity;
import com.nortafen.user.me.margin.MeMarginActivity;
import com.nortafen.user.me.meEvaluate.MeEvaluateActivity;
import com.nortafen.user.me.message.MessageActivity;
import com.nortafen.user.me.pension.MeApproveActivity;
import com.nortafen.user.me.pension.MyPensionActivity;
import com.nortafen.user.me.setUp.entity.AboutUsData;
import com.nortafen.user.me.setUp.entity.PhoneData;
import com.nortafen.user.me.setUp.feedBack.FeedbackActivity;
import com.nortafen.user.recharge.iolRecharge.IolRechargeActivity;
import com.nortafen.user.recharge.lifeRecharge.LifeRechargeActivity;
import com.nortafen.user.recharge.phoneRecharge.PhoneRechargeActivity;
import com.nortafen.user.web.WebActivity;

import java.util.HashMap;
import java.util.Map;


/**
 * 我的 (tab 4): the logged-in user's header and the entries of the personal screens, orders,
 * wallet and income, invitations, bill payments and settings (cash password, feedback, about us,
 * customer service, log out).
 */
public class MeFragment extends CommonFragment implements View.OnClickListener {

    /**
     * Every id here gets this fragment as its click listener in onCreateView, and each has a
     * matching case in onClick. Each id must exist in fragment_me, or findViewById returns null
     * and setting the listener throws. An id added here without a case does nothing when tapped.
     */
    private static final int[] ENTRIES = {R.id.me_iv_avatar, R.id.me_tv_vip, R.id.me_ll_order, R.id.me_ll_income,
            R.id.me_ll_coupon, R.id.me_ll_card, R.id.me_ll_pension, R.id.me_ll_margin, R.id.me_ll_invite_user,
            R.id.me_ll_invite_shop, R.id.me_ll_rebate, R.id.me_ll_collect, R.id.me_ll_foot, R.id.me_ll_evaluate,
            R.id.me_ll_message, R.id.me_ll_address, R.id.me_ll_generalize, R.id.me_ll_approve, R.id.me_ll_sign_in,
            R.id.me_ll_send, R.id.me_ll_phone_recharge, R.id.me_ll_iol_recharge, R.id.me_ll_life_recharge,
            R.id.me_ll_feedback, R.id.me_ll_about, R.id.me_ll_service, R.id.me_tv_logout};

    /**
     * Inflated once and kept across view recreations, so the header lookups and click listeners
     * are set up only the first time.
     */
    private View view;
    /**
     * Header views that showUser fills; they are found together with view.
     */
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvVip;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the kept view is reused. It is first detached from its old parent,
        // because a view that still has a parent cannot be added to the new container.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_me, container, false);
            ivAvatar = (ImageView) view.findViewById(R.id.me_iv_avatar);
            tvName = (TextView) view.findViewById(R.id.me_tv_name);
            tvVip = (TextView) view.findViewById(R.id.me_tv_vip);
            for (int id : ENTRIES) {
                view.findViewById(id).setOnClickListener(this);
            }
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every return, so a changed name, avatar or membership shows.
        showUser();
    }

    private void showUser() {
        // Null when no one is logged in; the header then keeps whatever it showed before.
        LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null) {
            return;
        }
        tvName.setText(loginData.userName);
        // headPic is a path appended to the fixed image host. The default head shows while
        // loading. CircleCrop rounds the picture, and as an optional transform Glide skips it for
        // resource types it cannot crop instead of failing.
        Glide.with(this).load("https://oss.shop.example/" + loginData.headPic)
                .apply(new RequestOptions().placeholder(R.mipmap.head_portrait_default).optionalTransform(new CircleCrop()))
                .into(ivAvatar);
        // isVip is compared as the string "1", and any other value shows the offer to join. With
        // an end time X the label reads "VIP会员 X到期"; without one it reads just "VIP会员".
        if ("1".equals(loginData.isVip)) {
            tvVip.setText(TextUtils.isEmpty(loginData.vipEndTime) ? "VIP会员" : "VIP会员 " + loginData.vipEndTime + "到期");
        } else {
            tvVip.setText("开通会员");
        }
    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen without Data, except about us, customer service and logout,
        // which go through a request or a dialog first.
        switch (v.getId()) {
            case R.id.me_iv_avatar:
                open(MeInfoActivity.class, null);
                break;
            case R.id.me_tv_vip:
                open(MemberActivity.class, null);
                break;
            case R.id.me_ll_order:
                open(OrderActivity.class, null);
                break;
            case R.id.me_ll_income:
                open(MyIncomeActivity.class, null);
                break;
            case R.id.me_ll_coupon:
                open(MyCouponActivity.class, null);
                break;
            case R.id.me_ll_card:
                open(MeCardLvActivity.class, null);
                break;
            case R.id.me_ll_pension:
                open(MyPensionActivity.class, null);
                break;
            case R.id.me_ll_margin:
                open(MeMarginActivity.class, null);
                break;
            case R.id.me_ll_invite_user:
                open(InviteUserActivity.class, null);
                break;
            case R.id.me_ll_invite_shop:
                open(InviteShopActivity.class, null);
                break;
            case R.id.me_ll_rebate:
                open(InviteShopAnimationActivity.class, null);
                break;
            case R.id.me_ll_collect:
                open(MeCollectActivity.class, null);
                break;
            case R.id.me_ll_foot:
                open(FootActivity.class, null);
                break;
            case R.id.me_ll_evaluate:
                open(MeEvaluateActivity.class, null);
                break;
            case R.id.me_ll_message:
                open(MessageActivity.class, null);
                break;
            case R.id.me_ll_address:
                open(MeAddressActivity.class, null);
                break;
            case R.id.me_ll_generalize:
                open(MeGeneralizeActivity.class, null);
                break;
            case R.id.me_ll_approve:
                open(MeApproveActivity.class, null);
                break;
            case R.id.me_ll_sign_in:
                open(SignInActivity.class, null);
                break;
            case R.id.me_ll_send:
                open(SendActivity.class, null);
                break;
            case R.id.me_ll_phone_recharge:
                open(PhoneRechargeActivity.class, null);
                break;
            case R.id.me_ll_iol_recharge:
                open(IolRechargeActivity.class, null);
                break;
            case R.id.me_ll_life_recharge:
                open(LifeRechargeActivity.class, null);
                break;
            case R.id.me_ll_feedback:
                open(FeedbackActivity.class, null);
                break;
            case R.id.me_ll_about:
                aboutUs();
                break;
            case R.id.me_ll_service:
                contactService();
                break;
            case R.id.me_tv_logout:
                // Logout happens only through the positive button; the negative button has no
                // listener and just dismisses the dialog.
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("确认退出登录吗？")
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Any Data puts LoginActivity in exit mode: it clears the cached login.
                                open(LoginActivity.class, "exit");
                            }
                        }).setNegativeButton("取消", null).show();
                break;
        }
    }

    /**
     * Callers pass only the target and an optional string. With null, no Data extra is put on the
     * Intent.
     */
    private void open(Class cls, String data) {
        Intent intent = new Intent(getActivity(), cls);
        if (data != null) {
            intent.putExtra("Data", data);
        }
        startActivity(intent);
    }

    private void aboutUs() {
        // Asks the server for the about-us entry with no parameters. The error message is toasted
        // on failure.
        APIWrapper.getInstance().getAbout(new HashMap<String, String>())
                .compose(HttpSubscriber.<AboutUsData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<AboutUsData>() {
                    @Override
                    public void success(AboutUsData data) {
                        // The link becomes WebActivity's Data; a null link means no Data extra at
                        // all.
                        open(WebActivity.class, data.link);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        toast(e.getMessage());
                    }
                }));
    }

    /**
     * 联系客服: the service number goes to the dialer.
     */
    private void contactService() {
        APIWrapper.getInstance().getMobiles(new HashMap<String, String>())
                .compose(HttpSubscriber.<PhoneData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<PhoneData>() {
                    @Override
                    public void success(PhoneData data) {
                        // ACTION_DIAL only puts the number into the dialer, and the user still
                        // places the call, so no call permission is needed.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.value)));
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        toast(e.getMessage());
                    }
                }));
    }

    /**
     * Short toast for the error messages of both server calls.
     */
    private void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
