/*
 * Runs the merchant red packet screen. It loads the user's unopened packets, plays an animation
 * whose packets the user taps to open one by one, and keeps a running total that can be withdrawn.
 * getRedPacketList sets count, total and mPacketList from the server. Each tap on a packet calls
 * openRedPacket and updates count and total locally without waiting for the reply. If opening
 * fails, the list is reloaded, which replaces the local figures with the server's.
 */
package com.nortafen.user.me.invite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.utils.AnimatorUtil;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCToolsUtil;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.invite.entity.InviteRedPacketInfoData;
import com.nortafen.user.me.invite.entity.RedPacket;
import com.nortafen.user.me.invite.view.RedPacketAnimatorView;
import com.nortafen.user.me.pension.WithdrawalsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetTextI18n")
public class InviteShopAnimationActivity extends CommonActivity implements RedPacketAnimatorView.OnRedPacketClickListener {

    @BindView(R.id.invite_shop_animation_anim)
    RedPacketAnimatorView mAnimView;
    @BindView(R.id.invite_shop_animation_tv_number)
    TextView tvNumber;
    @BindView(R.id.invite_shop_animation_tv_money)
    TextView tvMoney;
    @BindView(R.id.invite_shop_animation_tv_up)
    TextView tvUp;
    @BindView(R.id.withcash)
    TextView withcash;//提现

    private LoginData mLoginData;//账号信息
    /**
     * Starts at 20 but is overwritten by the server count once the list loads. A value of zero
     * blocks both starting the animation and opening further packets.
     */
    private int count = 20;//剩余开红包个数
    /**
     * Sum of the amounts received. This is also the amount passed on to the withdrawal screen.
     */
    private double total = 0;//已经获取的总金额
    /**
     * The same list object is handed to the animation view, so it is refilled in place rather than
     * replaced.
     */
    private List<RedPacket> mPacketList = new ArrayList<>();//红包列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_shop_animation);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvMoney.setText(BCToolsUtil.numberFormat(total, "0.00"));
        mAnimView.setOnRedPacketClickListener(this);
    }

    @OnClick({R.id.invite_shop_animation_btn_open, R.id.withcash})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.invite_shop_animation_btn_open:
                // The animation runs over whatever is in mPacketList, which is still empty if the
                // list request has not returned.
                if (count != 0) {
                    mAnimView.start(mPacketList);
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("没有更多的红包啦，快快去邀请更多的商家吧～")
                            .setPositiveButton("了解", null)
                            .show();
                }
                break;
            case R.id.withcash:
                Intent intent = new Intent(this, WithdrawalsActivity.class);
                // The local total goes as the money extra with type 2. It includes packets opened
                // here even if their open request is still pending.
                intent.putExtra("money", total);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

        }

    }

    @Override
    public void onRedPacketClickListener(RedPacket redPacket) {
        //如果为0个红包,结束动画
        if (count == 0) {
            mAnimView.stop();
            // Clearing the text matches what getRedPacketList shows for a count of zero.
            tvNumber.setText("");
            return;
        }
        // The request runs in the background; the lines below update the screen straight away
        // instead of waiting for its reply.
        openRedPacket(redPacket.id);
        count--;
        tvUp.setText("+" + redPacket.rebateAmount);
        // The +amount label moves for 800 ms and the total scales only after an 800 ms delay, so
        // the two animations run one after the other.
        AnimatorUtil.translationY(tvUp, 800);
        AnimatorUtil.scale(tvMoney, 800).setStartDelay(800);
        tvNumber.setText(getString(R.string.red_packet_count, count));
        // For example, a total of 1.50 plus a packet of 0.30 gives 1.8, which the 0.00 pattern
        // shows as 1.80.
        total += redPacket.rebateAmount;
        tvMoney.setText(BCToolsUtil.numberFormat(total, "0.00"));
    }

    private void initData() {
        mLoginData = AppDiskCache.getLogin();
        getRedPacketList();
    }

    /**
     * 获取红包列表
     */
    private void getRedPacketList() {
        if (mLoginData == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", mLoginData.userId);
        APIWrapper.getInstance().getInviteRedPacket(map)
                .compose(HttpSubscriber.<InviteRedPacketInfoData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<InviteRedPacketInfoData>() {
                    @Override
                    public void success(InviteRedPacketInfoData data) {
                        count = data.count;
                        total = data.rebateAmount;
                        // clear followed by addAll keeps the list object that the animation view
                        // was given.
                        mPacketList.clear();
                        mPacketList.addAll(data.list);

                        tvMoney.setText(BCToolsUtil.numberFormat(total, "0.00"));
                        if (count == 0) {
                            tvNumber.setText("");
                        } else {
                            tvNumber.setText(getString(R.string.red_packet_count, count));
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable ex) {
                        showMessage(ex.getMessage());
                    }
                }));
    }

    /**
     * 开红包
     *
     * @param id 红包id
     */
    private void openRedPacket(int id) {
        if (mLoginData == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", mLoginData.userId);
        map.put("rebateId", id);
        APIWrapper.getInstance().openRedPackets(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    // A successful reply needs no action, since the tap already updated count and
                    // total.
                    @Override
                    public void success(Boolean isSuccess) {

                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable ex) {
                        showMessage(ex.getMessage());
                        // Reloading restores count and total from the server, undoing the local
                        // change made for the failed packet.
                        getRedPacketList();
                    }
                }));
    }

}
