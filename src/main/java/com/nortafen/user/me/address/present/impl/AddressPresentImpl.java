/*
 * Loads the logged-in user's delivery addresses into a list and handles the actions taken on each
 * row. onStart requests the addresses by userId, and the result either shows the empty-state view
 * or fills AddressAdapter. initLvAddress attaches that adapter and routes its callback by action
 * type: set default, edit, delete after confirmation, or row click. A row click in selection mode
 * posts the address on EventBus and closes the screen. A successful delete or default change calls
 * onStart again, so the list is reloaded from the interaction.
 */
package com.nortafen.user.me.address.present.impl;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.utils.BCDialogUtil;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.address.adapter.AddressAdapter;
import com.nortafen.user.me.address.entity.AddressData;
import com.nortafen.user.me.address.model.AddressInteraction;
import com.nortafen.user.me.address.model.impl.AddressInteractionImpl;
import com.nortafen.user.me.address.present.AddressPresent;
import com.nortafen.user.me.address.view.AddressView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressPresentImpl implements AddressPresent,IBaseInteraction.BaseListener<List<AddressData>>{
    private AddressView mView;
    private AddressInteraction mInteraction;
    private LoginData loginData = new LoginData();

    private AddressAdapter mAdapter;

    /**
     * A non-empty flag passed by the caller turns on selection mode, where a row click returns the
     * address instead of doing nothing.
     */
    private String flagNow = "";

    public AddressPresentImpl(AddressView view,String flag) {
        mView = view;
        mInteraction = new AddressInteractionImpl();
        flagNow = flag;
        if (AppDiskCache.getLogin() != null){
            loginData = AppDiskCache.getLogin();
        }

        // The adapter is built once and reused on every reload; each successful load replaces its
        // data through setData.
        mAdapter = new AddressAdapter(view.getCurrentActivity(),R.layout.item_address_layout);
    }

    @Override
    public void initLvAddress(ListView listView) {
        listView.setAdapter(mAdapter);
        mAdapter.setAddressCallback(new AddressAdapter.AddressCallback() {
            @Override
            public void getAddressInfo(String type, final AddressData addressData) {
                // A tap on the address that already has isDefault "1" sends no request.
                if(type == AddressAdapter.IS_DEFAULT){
                    if(!addressData.isDefault.equals("1")){
                        updateDefaultAddress(addressData.id);
                    }
                }else if(type == AddressAdapter.EDIT){
                    mView.startToAddAddressAty(addressData);
                }else if(type == AddressAdapter.DELETE){
                    // The current default can't be deleted and shows a message instead; for other
                    // rows, only the dialog's positive button deletes, and the other button has no
                    // listener.
                    if(!addressData.isDefault.equals("1")){
                        //确定删除地址吗？
                        BCDialogUtil.showDialog(mView.getCurrentActivity(), "提示", "确定删除地址吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteDeliveryAddressById(addressData.id);
                            }
                        }, null);

                    }else {
                        mView.showMsg(mView.getString(R.string.addres_no_delete));
                    }
                }else if(type == AddressAdapter.LL_CLICK){
                    // With an empty flag, row clicks do nothing.
                    if (!TextUtils.isEmpty(flagNow)){
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.ME_ADDRESS_SELECT.ordinal(), addressData));
                        mView.getCurrentActivity().finish();
                    }
                }else{
                    // Any other action type opens the edit screen, as EDIT does.
                    mView.startToAddAddressAty(addressData);
                }
            }
        });
    }

    /**
     * 删除地址
     * @param id
     */
    private void deleteDeliveryAddressById(String id){
        // The userId comes from the cached login, or from the default LoginData when none was
        // cached.
        mInteraction.deleteDeliveryAddressById(String.valueOf( loginData.userId), id, mView.getCurrentActivity(), deleteAddressLvListener);
    }

    /**
     * 更新选中地址
     * @param id
     */
    private void updateDefaultAddress(String id){
        mInteraction.updateDefaultAddress(String.valueOf(loginData.userId), id,mView.getCurrentActivity(),updateDefaultAddressListener);
    }

    @Override
    public void onStart() {
        // Called when the screen starts and again after each successful delete or default change,
        // to reload the list.
        mInteraction.getAddressData(String.valueOf(loginData.userId),mView.getCurrentActivity(),this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void success(List<AddressData> addressDatas) {
        // An empty result only shows the placeholder, and the adapter keeps whatever rows it held
        // before.
        if(addressDatas.size() == 0){
            mView.noAddress(View.VISIBLE);
        }else{
            mView.noAddress(View.GONE);
            mAdapter.setData(addressDatas);

        }
    }

    @Override
    public void error(String msg) {
        mView.showMsg(msg);
    }


    /**
     * 删除地址回调
     */
    private IBaseInteraction.BaseListener<Boolean> deleteAddressLvListener = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean aBoolean) {
            // A false result shows nothing and doesn't reload the list.
            if(aBoolean){
                mView.showMsg(mView.getString(R.string.str_success_delete_address));
                //刷新地址列表
                onStart();
            }
        }

        @Override
        public void error(String msg) {
            mView.showMsg(msg);
        }
    };

    /**
     * 更新选中地址回调
     */
    private IBaseInteraction.BaseListener<Boolean> updateDefaultAddressListener = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean aBoolean) {
            if(aBoolean){
                mView.showMsg(mView.getString(R.string.str_success_default_address));
                //刷新地址列表
                onStart();
            }
        }

        @Override
        public void error(String msg) {
            mView.showMsg(msg);
        }
    };

}
