/*
 * Validates and submits the add and edit forms of the delivery address screen, and runs a popup
 * picker that walks the region tree one level at a time. addDeliveryAddress and
 * updateDeliveryAddress read each field from AddressAddView, stop at the first empty or short
 * value with a message, then send a parameter map through AddressInteraction. A true result posts
 * REFRESH_ADDRESS, shows a saved message and finishes the activity. The picker shares cityId and
 * cityName among getArea's item clicks, getAreaData's callback and the dismiss listener. Each tap
 * fetches the children of the tapped region, until the chain ends and the result is posted on
 * EventBus.
 */
package com.nortafen.user.me.address.present.impl;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.idle.push.adapter.AreaLvAdapter;
import com.nortafen.user.idle.push.entity.AreaData;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.address.entity.AddressData;
import com.nortafen.user.me.address.model.AddressInteraction;
import com.nortafen.user.me.address.model.impl.AddressInteractionImpl;
import com.nortafen.user.me.address.present.AddressAddPresent;
import com.nortafen.user.me.address.view.AddressAddView;
import com.nortafen.user.utils.BCPopUpWindowsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The class is the BaseListener<Boolean> for updateDeliveryAddress, while adds report to
 * addDeliveryAddressListener, whose callbacks behave the same way.
 */
public class AddressAddPresentImpl implements AddressAddPresent,IBaseInteraction.BaseListener<Boolean> {
    private AddressAddView mView;
    private AddressInteraction mInteraction;
    /**
     * A default LoginData keeps loginData.userId readable when no login is cached, so the
     * String.valueOf(loginData.userId) calls don't hit a null object.
     */
    private LoginData loginData = new LoginData();
    private PopupWindow mPop;
    /**
     * Id of the last tapped region, sent as parentId by getAreaData; it is empty at first and
     * after each dismiss, so a popup's first query sends an empty parentId.
     */
    private String cityId="";
    /**
     * Accumulates the tapped names separated by spaces, e.g. tapping "A" and then "B" yields "A
     * B"; it is posted as the selected address text.
     */
    private String cityName = "";
    /**
     * cityUpId and cityUpName are set when a region with deptPath "3" is tapped; cityUpId2 and
     * cityUpName2 keep the previous pair when getArea opens over filled text.
     */
    private String cityUpId="";
    private String cityUpId2 = "";
    private String cityUpName = "";
    private String cityUpName2 = "";
    private String provinceId="";
    private String areaId = "";
    private List<AreaData> areaDatas = new ArrayList<>();


    private AreaLvAdapter areaLvAdapter;


    public AddressAddPresentImpl(AddressAddView view) {
        mView = view;
        mInteraction = new AddressInteractionImpl();
        // Replaces the default only when a cached login exists.
        if (AppDiskCache.getLogin() != null){
            loginData = AppDiskCache.getLogin();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * 添加收货地址
     */
    @Override
    public void addDeliveryAddress() {
        // Checks run in this order and the first failure shows its message and returns, so no
        // request is sent until every field passes.
        if (mView.getName().isEmpty()){
            mView.showMsg(mView.getString(R.string.tips_please_consignee_name));
            return;
        }
        if (mView.getPhone().isEmpty()){
            mView.showMsg(mView.getString(R.string.tips_please_consignee_phone));
            return;
        }
        // Only the length is checked: a 10-character entry is rejected, while 11 or more
        // characters of any kind pass.
        if (mView.getPhone().length()<11){
            mView.showMsg("请填写正确的手机号");
            return;
        }
          if(mView.getAddress().isEmpty()){
            mView.showMsg(mView.getString(R.string.tops_please_detailed_address));
            return;
        }
          if(mView.getCity().isEmpty()){
            mView.showMsg(mView.getString(R.string.tops_please_detailed_address));
            return;
        }

          if(mView.getDoorNumber().isEmpty()){
            mView.showMsg("门牌号不能为空");
            return;
        }
         // The map keys are the parameter names handed to AddressInteraction.addDeliveryAddress;
         // the city and area ids come from the view, which the picker updates through setCityId
         // and setProvinceId.
         Map<String,String> map = new HashMap<>();
        map.put("name",mView.getName());
        map.put("telephone",mView.getPhone());
        map.put("area",mView.getCity());
        map.put("cityId",mView.getCityId());
        map.put("areaId",mView.getAreaId());
        Log.d("", "addDeliveryAddress: >>>>>>"+mView.getCity());
        map.put("address",mView.getAddress());
        Log.d("", "addDeliveryAddress: >>>>>>"+mView.getAddress());
        map.put("isDefault",mView.getIsDefault());
        map.put("userId",String.valueOf( loginData.userId));
        // The door number is already known to be non-empty here, because of the check above, so
        // its own value is the one put in.
        map.put("houseNumber",TextUtils.isEmpty(mView.getDoorNumber())?"":mView.getDoorNumber());
        map.put("uLat",mView.getUlat());
        Log.d("", "addDeliveryAddress: >>>>>>"+mView.getUlat());
        map.put("uLng",mView.getUlng());
        Log.d("", "addDeliveryAddress: >>>>>>"+mView.getUlng());
        mInteraction.addDeliveryAddress(map, mView.getCurrentActivity(), addDeliveryAddressListener);
    }

    /**
     * 更新收货地址
     * @param addressData
     */
    @Override
    public void updateDeliveryAddress(AddressData addressData) {
        // Runs the same checks as addDeliveryAddress except the detailed-address check, then adds
        // the existing record's id so that the interaction updates that record.
        if (mView.getName().isEmpty()){
            mView.showMsg(mView.getString(R.string.tips_please_consignee_name));
            return;
        }
        if (mView.getPhone().isEmpty()){
            mView.showMsg(mView.getString(R.string.tips_please_consignee_phone));
            return;
        }
        if (mView.getPhone().length()<11){
            mView.showMsg("请填写正确的手机号");
            return;
        }
        if(mView.getCity().isEmpty()){
            mView.showMsg(mView.getString(R.string.tops_please_detailed_address));
            return;
        }

        if(mView.getDoorNumber().isEmpty()){
            mView.showMsg("门牌号不能为空");
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("name",mView.getName());
        map.put("telephone",mView.getPhone());
        map.put("area",mView.getCity());
        map.put("cityId",mView.getCityId());
        map.put("areaId",mView.getAreaId());
        Log.d("AddressAddPresentImpl", "updateDeliveryAddress: >"+mView.getCity());
        map.put("address",mView.getAddress());
        Log.d("AddressAddPresentImpl", "updateDeliveryAddress: >"+mView.getAddress());
        map.put("id",addressData.id);
        map.put("isDefault",mView.getIsDefault());
        Log.d("AddressAddPresentImpl", "updateDeliveryAddress: >"+mView.getIsDefault());
        map.put("userId",String.valueOf( loginData.userId));
        map.put("houseNumber",TextUtils.isEmpty(mView.getDoorNumber())?"":mView.getDoorNumber());
        map.put("uLat",mView.getUlat());
        Log.d("AddressAddPresentImpl", "updateDeliveryAddress: >"+mView.getUlat());
        map.put("uLng",mView.getUlng());
        Log.d("AddressAddPresentImpl", "updateDeliveryAddress: >"+mView.getUlng());
        mInteraction.updateDeliveryAddress(map,mView.getCurrentActivity(),this);
    }

    @Override
    public void initView(AddressData addressData) {
        mView.setName(addressData.name);
        mView.setPhone(addressData.telephone);
        mView.setCity(addressData.area);
        mView.setAddress(addressData.address);
        mView.setDoorNumber(addressData.houseNumber);
        mView.setUlat(addressData.ulat);
        mView.setUlng(addressData.ulng);
        mView.setCityId(addressData.cityId);
        mView.setAreaId(addressData.areaId);
        if(addressData.isDefault.equals("0")){
            mView.setIsDefault(false);
        }else{
            mView.setIsDefault(true);
        }


    }

    @Override
    public void getArea(final TextView tvCity, View view) {
        //上次记录
        if (!TextUtils.isEmpty(tvCity.getText().toString())){
            cityUpId2  = cityUpId;
            cityUpName2 = cityUpName;
            cityUpId= "";
            cityUpName="";

        }
        final View mPopView = LayoutInflater.from(mView.getCurrentActivity()).inflate(R.layout.dialog_area, null);
        // The 0.3f passed here pairs with the dismiss listener, which sets the activity background
        // alpha back to 1.
        mPop = BCPopUpWindowsUtils.getIstnace().getPopUpWindows(mPopView, 0, 0, mView.getCurrentActivity(), 0.3f, true, R.style.register_popp_anim).showCenterOfView(view);
        ImageView mbtn_close = (ImageView) mPopView.findViewById(R.id.btn_close);
        View mview = mPopView.findViewById(R.id.view);
        ListView lv_area = (ListView) mPopView.findViewById(R.id.lv_area);

        mbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPop.dismiss();

            }
        });

        mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPop.dismiss();
            }
        });

        //区域
        areaLvAdapter = new AreaLvAdapter(mView.getCurrentActivity(), R.layout.item_select_area);
        lv_area.setAdapter(areaLvAdapter);
        getAreaData();

        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each tap moves the picker one level deeper: the name is appended to cityName and
                // the id becomes the next parentId.
                AreaData areaData = (AreaData) adapterView.getItemAtPosition(i);

                if (TextUtils.isEmpty(cityName)){
                    cityName = areaData.name;
                }else{
                    cityName = cityName + " "+areaData.name;
                }
                cityId = areaData.id;
                        // deptPath values are compared as strings; "2" records the id as
                        // provinceId and "3" records it as cityUpId, and both are pushed to the
                        // view at once.
                        if(areaData.deptPath.equals("2")){
                            provinceId=areaData.id;
                            mView.setProvinceId(provinceId);
                        }
                        if(areaData.deptPath.equals("3")){
                            cityUpId=areaData.id;
                            cityUpName = areaData.name;
                            mView.setCityId(cityUpId);
                        }
                // The new query lists the tapped region's children, or ends the picker if there
                // are none.
                getAreaData();

            }
        });

        // Clearing cityId and cityName here makes the next popup start from the first level with
        // an empty name, instead of appending to the last choice.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BCPopUpWindowsUtils.setBackgroundAlpha(mView.getCurrentActivity(), 1);
                cityId="";
                cityName="";
                cityUpId2 = "";
                cityUpName = "";
                cityUpName2="";
            }
        });

    }

    //区域
    private void getAreaData(){
        Map<String,String> map = new HashMap<>();
        map.put("parentId",cityId);
        mInteraction.getCityByPid(map,mView.getCurrentActivity(),new IBaseInteraction.BaseListener<List<AreaData>>(){
            @Override
            public void success(List<AreaData> childAreas) {
                    if (childAreas.size()>0){
                        areaDatas= childAreas;
                        if(areaDatas.get(0).deptPath.equals("5")){
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.ADD_SELECT_ADDRESS.ordinal(), cityName));
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.ADD_SELECT_ADDRESS_ID.ordinal(), cityId));
                            // The events are posted before dismiss because the dismiss listener
                            // clears cityName and cityId.
                            mPop.dismiss();
                        }else {
                            areaLvAdapter.setData(childAreas);
                        }

                    }else {
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.ADD_SELECT_ADDRESS.ordinal(), cityName));
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.ADD_SELECT_ADDRESS_ID.ordinal(), cityId));
                        mPop.dismiss();
                    }
            }

            @Override
            public void error(String msg) {
                // A failed region query only shows the message, and the popup stays at its current
                // level.
                mView.showMsg(msg);
            }
        });

    }

    @Override
    public void success(Boolean aBoolean) {
        if(aBoolean){
            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.REFRESH_ADDRESS));
            mView.showMsg(mView.getString(R.string.str_success_save__address));
            mView.getCurrentActivity().finish();
        }
    }

    @Override
    public void error(String msg) {
        mView.showMsg(msg);
    }

    /**
     * 添加地址监听
     */
    private IBaseInteraction.BaseListener<Boolean> addDeliveryAddressListener = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean aBoolean) {
            if(aBoolean){
                                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.REFRESH_ADDRESS));
                mView.showMsg(mView.getString(R.string.str_success_save__address));
                mView.getCurrentActivity().finish();

            }
        }

        @Override
        public void error(String msg) {
            mView.showMsg(msg);
        }
    };

}
