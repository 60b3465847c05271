/*
 * Runs the screen for adding a new delivery address or editing one passed in through the intent.
 * It is the view for an AddressAddPresent: the presenter reads the form through the getters and
 * fills it through the setters. Intent data picks the mode in initView, which must run after
 * ButterKnife.bind because edit mode writes to the bound views. Map and region choices arrive as
 * EventBus events on the main thread. These events store the coordinates, city name and area id,
 * and start a lookup that fills cityId when it responds. Saving reads the default flag from the
 * switch and calls the presenter's add or update method.
 */
package com.nortafen.user.me.address;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CityIdByNameData;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.map.AddressEventData;
import com.nortafen.user.map.selectMap.SelectMapActivity;
import com.nortafen.user.me.address.entity.AddressData;
import com.nortafen.user.me.address.present.AddressAddPresent;
import com.nortafen.user.me.address.present.impl.AddressAddPresentImpl;
import com.nortafen.user.me.address.view.AddressAddView;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.EditUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressAddActivity extends CommonActivity implements AddressAddView {

    @BindView(R.id.address_et_name)
    EditText addressEtName;
    @BindView(R.id.address_et_phone)
    EditText addressEtPhone;
    @BindView(R.id.address_tv_area)
    TextView addressTvArea;
    @BindView(R.id.address_tv_tittle)
    TextView addressTvTittle;
    @BindView(R.id.address_sw_btn)
    SwitchView addressSwBtn;
    @BindView(R.id.address_et_door_number)
    EditText addressEtDoorNumber;
    @BindView(R.id.address_tv_detail)
    TextView addressTvDetail;


    /**
     * Held as the string returned by getIsDefault. It is refreshed from the switch on each switch
     * click and again just before save, so it matches the switch at save time.
     */
    private String isDefault = "0";//默认收货地址  0非默认，1默认
    /**
     * Starts as an empty instance. In edit mode it is replaced by the intent's record, which is
     * later passed to updateDeliveryAddress.
     */
    private AddressData addressData = new AddressData();
    /**
     * True only when intent data was present; on save it chooses update over add.
     */
    private boolean isEdit = false;
    /**
     * Filled from the cached location only in add mode; otherwise the empty instance stays.
     */
    private AMapLocationData AMapLocationData = new AMapLocationData();
    /**
     * Set by the selected-address event or by the presenter, and used as the input of the city id
     * lookup.
     */
    private String  cityName;
    private String mProvinceId = "";
    private String mAreaId = "";
    /**
     * Latitude and longitude kept as strings. They stay null until the map event or the presenter
     * sets them.
     */
    private String mUlat,mUlng;
    private AddressAddPresent mPresent;
    /**
     * The second space-separated token of an ADD_SELECT_ADDRESS event value, forwarded to
     * SelectMapActivity.
     */
    private String selectCity;
    private String areaId;
    /**
     * Written when the city lookup responds or by the presenter. getCityId returns whatever is
     * held at the time of the call.
     */
    private String cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; event() receives nothing without this.
        EventBus.getDefault().register(this);
        // Runs after bind because edit mode hands the record to the presenter, which works with
        // the bound views.
        initView();
        // All three fields get the same space and special-character filters. The phone field also
        // gets an 11-character LengthFilter, so pasting 13 digits keeps only the first 11.
        addressEtDoorNumber.setFilters(new InputFilter[]{new EditUtils(this),
                CommonUtils.setEditTextInhibitInputSpace(),CommonUtils.setEditTextInhibitInputSpeChat()
        });
        addressEtPhone.setFilters(new InputFilter[]{new EditUtils(this),
                CommonUtils.setEditTextInhibitInputSpace(),CommonUtils.setEditTextInhibitInputSpeChat()
                ,new InputFilter.LengthFilter(11)});

        addressEtName.setFilters(new InputFilter[]{new EditUtils(this),
                CommonUtils.setEditTextInhibitInputSpace(),CommonUtils.setEditTextInhibitInputSpeChat()
        });
    }

    private void initView() {
        mPresent = new AddressAddPresentImpl(this);
        // Any non-null extra is taken as edit mode and cast to AddressData, so the cast fails if
        // another type was passed.
        if (getIntentData() != null) {//编辑状态
            isEdit = true;
            addressTvTittle.setText("编辑地址");
            addressData = (AddressData) getIntentData();
            mPresent.initView(addressData);
        } else {//新增状态
            // If the cache returns null, the empty default instance is kept.
            if(AppDiskCache.getLocation() != null){//存一下当前位置
                AMapLocationData = AppDiskCache.getLocation();
            }
        }
    }

    /**
     * Runs on the main thread, so it may update views directly. The three checks are independent
     * ifs: the first compares the event key, the other two compare the type with enum ordinals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData eventData) {
        //地址选择完成后回调
        if (InteractionFlag.Event.EVENT_SELECT_ADDRESS == eventData.key){
            // The cast assumes that events with this key carry an AddressEventData.
            AddressEventData data = (AddressEventData) eventData.value;
            //完整的地址
            String title ="";
            title = data.title;
            //只有行政区和街道信息
            String content = "";
            content = data.content;
            cityName = data.cityName;

            // The coordinates are only stored here. The presenter reads them through getUlat and
            // getUlng at save time.
            mUlat = data.lat;
            mUlng = data.lng;
            addressTvArea.setText(title);
            addressTvDetail.setText(content);
           // Starts the asynchronous lookup; cityId changes only when the response or an error
           // arrives.
           getCityIdByName(cityName);

        }
        if (InteractionFlag.Event.ADD_SELECT_ADDRESS.ordinal() == eventData.type) {
            String str = (String) eventData.value;
            if (!TextUtils.isEmpty(str)){
                // Example: a value "A B C" splits into three tokens, so selectCity becomes "B". A
                // value with two or fewer tokens leaves selectCity unchanged.
                String[] split = str.split(" ");
                if (split.length > 2){
                    selectCity = split[1];//获取市
                }
            }
        }
        if (InteractionFlag.Event.ADD_SELECT_ADDRESS_ID.ordinal() == eventData.type) {
            // Overwrites any area id the presenter set earlier in edit mode.
            areaId = (String) eventData.value;//获取区域ID
        }
    }

    /**
     * Requests the id of the named city at level 3 and stores it in cityId. Both outcomes write
     * cityId: an empty id in the response and any request error each fall back to "140".
     */
    private void getCityIdByName(String cityName) {
        Map<String,String> map = new HashMap<>();
        map.put("cityName",cityName);
        map.put("level", "3");
        APIWrapper.getInstance().getCityIdByName(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<CityIdByNameData>() {
            @Override
                    public void success(CityIdByNameData o) {
                        cityId = TextUtils.isEmpty(o.id) ? "140" : o.id;
                    }
                }, new HttpErrorListener() {
            @Override
                    public void error(Throwable e) {
                        cityId = "140";
                    }
                }));
    }


    @Override
    public Activity getCurrentActivity() {
        return getAty();
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    /**
     * Left empty, so presenter requests show no progress indicator on this screen.
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public String getName() {
        return addressEtName.getText().toString();
    }

    @Override
    public String getPhone() {
        return addressEtPhone.getText().toString();
    }

    @Override
    public String getCity() {
        // Returns the full address title shown in the area field; getCityName returns the city
        // itself.
        return addressTvArea.getText().toString();
    }
    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public String getAddress() {
        // Only the detail text is trimmed; the other text getters return the field content as is.
        return addressTvDetail.getText().toString().trim();
    }

    @Override
    public String getDoorNumber() {
        return addressEtDoorNumber.getText().toString();
    }

    @Override
    public String getUlat() {
        return mUlat;
    }

    @Override
    public String getUlng() {
        return mUlng;
    }

    @Override
    public String getCityId() {
        // In add mode this is null until the lookup responds, and "140" after a failed or empty
        // lookup.
        return cityId;
    }

    @Override
    public String getAreaId() {
        return areaId;
    }

    @Override
    public void setName(String name) {
        addressEtName.setText(name);
    }

    @Override
    public void setPhone(String phone) {
        addressEtPhone.setText(phone);
    }

    @Override
    public void setCity(String region) {
        addressTvArea.setText(region);
    }

    @Override
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public void setAddress(String address) {
        addressTvDetail.setText(address);
    }

    @Override
    public void setDoorNumber(String doorNumber) {
        addressEtDoorNumber.setText(doorNumber);
    }

    @Override
    public void setUlat(String ulat) {
        this.mUlat = ulat;
    }

    @Override
    public void setUlng(String ulng) {
        this.mUlng = ulng;
    }

    @Override
    public void setCityId(String cities_id) {
        this.cityId = cities_id;
    }

    @Override
    public void setAreaId(String areas_id) {
        this.areaId = areas_id;
    }

    @Override
    public void setIsDefault(Boolean isDefault) {
        // Changes only the switch. isDefault follows at the next switch click or save.
        addressSwBtn.setOpened(isDefault);
    }


    @Override
    public void setProvinceId(String provincesId) {
        this.mProvinceId = provincesId;
    }

    @Override
    public String getIsDefault() {
        return isDefault;
    }

    /**
     * Save reads the switch again instead of relying on the last click, so a state set through
     * setIsDefault is still picked up.
     */
    @OnClick({R.id.address_sw_btn, R.id.address_tv_save, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                // Passes the city taken from region events, which is null if no such event
                // arrived.
                startAct(this, SelectMapActivity.class, selectCity);
                break;
            case R.id.address_tv_save:
                if (isEdit) {
                    isDefault = addressSwBtn.isOpened() ? "1" : "0";
                    // Update passes the record received through the intent; add takes no argument
                    // and relies on the getters alone.
                    mPresent.updateDeliveryAddress(addressData);
                    } else {
                    isDefault = addressSwBtn.isOpened() ? "1" : "0";
                    mPresent.addDeliveryAddress();
                    }
                break;
            case R.id.address_sw_btn:
                isDefault = addressSwBtn.isOpened() ? "1" : "0";
                 break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus keeps a reference to the destroyed activity and keeps
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
