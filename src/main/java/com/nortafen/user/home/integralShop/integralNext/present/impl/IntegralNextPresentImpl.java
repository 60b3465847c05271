/*
 * Drives the exchange screen. On the first onStart it loads the user's default address and shows
 * either the filled address card or the empty-address state. getBy then submits the exchange with
 * that address id, or with the view's own id when none was loaded. A successful exchange closes
 * the screen and posts an event so other screens can refresh the point count.
 */
package com.nortafen.user.home.integralShop.integralNext.present.impl;

import android.view.View;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.home.integralShop.integralNext.model.IntegralNextInteraction;
import com.nortafen.user.home.integralShop.integralNext.model.impl.IntegralNextInteractionImpl;
import com.nortafen.user.home.integralShop.integralNext.present.IntegralNextPresent;
import com.nortafen.user.home.integralShop.integralNext.view.IntegralNextView;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.shop.order.entity.DefaultAddressData;

import org.greenrobot.eventbus.EventBus;

public class IntegralNextPresentImpl implements IntegralNextPresent, IBaseInteraction.BaseListener<DefaultAddressData> {

    private IntegralNextView mView;
    private IntegralNextInteraction mInteraction;
    /**
     * Starts as an empty LoginData so the user id can still be read when nobody is logged in.
     */
    private LoginData loginData = new LoginData();
    /**
     * Starts as an empty object rather than null, so getBy can test mData.id directly.
     */
    private DefaultAddressData mData = new DefaultAddressData();
    String addressId = "";
    /**
     * Cleared after the first request, so later onStart calls, such as returning from another
     * screen, do not reload the address over the user's choice.
     */
    private Boolean idFrist = true;


    public IntegralNextPresentImpl(IntegralNextView v) {
        mView = v;
        mInteraction = new IntegralNextInteractionImpl();
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
    }


    @Override
    public void onStart() {
        if (idFrist) {
            mInteraction.getDefaultAddress(String.valueOf(loginData.userId), mView.getCurrentActivity(), this);
            idFrist = false;
        }

    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void success(DefaultAddressData data) {
        // A null address means the user has no default address. The card fields are left empty and
        // the other visibility state is shown instead.
        if (data.address != null) {
            mData = data;
            mView.setAddress(View.GONE);
            mView.setAddressState(View.VISIBLE);
            mView.setName(data.name);
            // The three parts are joined with no separator, for example "Main St" + "Block 2" +
            // "12" gives "Main StBlock 212".
            mView.setCity(data.address + data.area + data.houseNumber);
            mView.setPhone(data.telephone);
        } else {
            mView.setAddressState(View.GONE);
            mView.setAddress(View.VISIBLE);
        }
    }

    @Override
    public void error(String msg) {
        mView.showMsg(msg);
    }


    /**
     * Handles the exchange result. True shows a success message, closes the activity and posts the
     * INTEGRAL_NUMBER event; false only shows a failure message and leaves the screen open.
     */
    private IBaseInteraction.BaseListener<Boolean> getScoreGoodsById = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean data) {
            if (data) {
                mView.showMsg("兑换成功");
                mView.getCurrentActivity().finish();
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTEGRAL_NUMBER));
            } else {
                mView.showMsg("兑换失败");
            }
        }

        @Override
        public void error(String msg) {

        }
    };

    @Override
    public void getBy() {
        // mData.id is set only when the default-address load found an address. Otherwise the id
        // comes from the view, such as one the user picked.
        if (mData.id != null) {
            mInteraction.getScoreGoodsById(mView.getScoreId(),
                    mView.getNumber(), mView.getScore(), mView.getAddressUserPhone(),
                    mView.getAddressUserName(), mView.getAddress(), mData.id,
                    String.valueOf(loginData.userId), mView.getCurrentActivity(), getScoreGoodsById);
        } else {
            mInteraction.getScoreGoodsById(mView.getScoreId(),
                    mView.getNumber(), mView.getScore(), mView.getAddressUserPhone(),
                    mView.getAddressUserName(), mView.getAddress(), mView.getAddressId(),
                    String.valueOf(loginData.userId), mView.getCurrentActivity(), getScoreGoodsById);
        }
    }

}
