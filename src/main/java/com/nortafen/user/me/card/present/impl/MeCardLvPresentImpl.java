/*
 * Drives the bank card screen: onStart loads the logged-in user's cards, and success fills the
 * adapter and switches between the list view and the empty view. A delete tap unbinds the card,
 * and a true result reloads the list through the same success path. A row tap, when flagNow is
 * non-empty, posts the card on EventBus and closes the activity. attachRecyclerView must be called
 * for the adapter's rows to appear.
 */
package com.nortafen.user.me.card.present.impl;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.card.adapter.MeCardLvAdapter;
import com.nortafen.user.me.card.entity.MeCardLvData;
import com.nortafen.user.me.card.model.MeCardLvInteraction;
import com.nortafen.user.me.card.model.impl.MeCardLvInteractionImpl;
import com.nortafen.user.me.card.present.MeCardLvPresent;
import com.nortafen.user.me.card.view.MeCardLvView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeCardLvPresentImpl implements MeCardLvPresent, IBaseInteraction.BaseListener<List<MeCardLvData>>, MeCardLvAdapter.onItemClickListener {
    private MeCardLvView mView;
    private MeCardLvInteraction mInteraction;
    private MeCardLvAdapter mAdapter;
    private String flagNow;


    public MeCardLvPresentImpl(MeCardLvView mView, String flagNow) {
        this.mView = mView;
        this.flagNow = flagNow;
        this.mInteraction = new MeCardLvInteractionImpl();
        // The field initializer mLoginData = new LoginData() runs before this body. The cached
        // login replaces that empty default only when one exists; otherwise userId keeps the
        // LoginData default.
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        mAdapter = new MeCardLvAdapter();
        mAdapter.setOnItemClickListener(this);
    }

    private LoginData mLoginData = new LoginData();
    /**
     * On true it shows a message and requests the list again, with the presenter as listener, so
     * success rebuilds the rows. On false it shows a failure message.
     */
    private IBaseInteraction.BaseListener<Boolean> unBundlingListener = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean data) {
            if (data) {
                mView.showMsg("解绑成功");
                mAdapter.notifyDataSetChanged();
                mInteraction.getMeCardLv(String.valueOf(mLoginData.userId),mView.getCurrentActivity(),
                        MeCardLvPresentImpl.this);
            }else{
                mView.showMsg("解绑失败");
            }
        }

        @Override
        public void error(String msg) {
            mView.showMsg(msg);
        }
    };

    @Override
    public void onStart() {
        // The userId is sent as a string through String.valueOf; results arrive in success or
        // error below.
        mInteraction.getMeCardLv(String.valueOf(mLoginData.userId),mView.getCurrentActivity(),this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void success(List<MeCardLvData> data) {
        // An empty list hides the list view and shows the empty view, but leaves the adapter's
        // earlier rows in place.
        if(data.size()>0){
            mAdapter.setData(data);
            mView.setYes(View.VISIBLE);
            mView.setNO(View.GONE);
        }else {
            mView.setYes(View.GONE);
            mView.setNO(View.VISIBLE);
        }
    }

    @Override
    public void error(String msg) {
        mView.showMsg(msg);
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void OnClick(String type, MeCardLvData data) {
        // Tags are matched with equals against the adapter's constants, and any other string does
        // nothing.
        if (type.equals(MeCardLvAdapter.LL_CLICK)) {
            if (!TextUtils.isEmpty(flagNow)) {
                // The event id is the ordinal of InteractionFlag.Event.ME_ADDRESS_SELECT, and the
                // event carries the tapped card.
                EventBus.getDefault().post(new BaseEventData<MeCardLvData>(InteractionFlag.Event.ME_ADDRESS_SELECT.ordinal(), data));
                mView.getCurrentActivity().finish();
            }
        }else if(type.equals(MeCardLvAdapter.DELETE)){
            // Sends the card's id as bankId, and the result goes to unBundlingListener.
            mInteraction.unBundling(String.valueOf(mLoginData.userId),data.id,mView.getCurrentActivity(), unBundlingListener);
        }
    }
}
