/*
 * Collects a utility payer's account: the paying unit, chosen on another screen, and the user
 * number typed here. The unit picker reports back over EventBus, so the activity registers in
 * onCreate and unregisters in onDestroy. Events fill the shared mData, and an incoming item id
 * triggers a request for the unit's properties. The next button checks the unit, the number and
 * the agreement box, then hands mData with the typed account to RechargeDetailActivity.
 */
package com.nortafen.user.recharge;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.recharge.entity.ItemProps;
import com.nortafen.user.recharge.entity.LifePushData;
import com.nortafen.user.recharge.entity.WaterCoalItemPropsData;
import com.nortafen.user.register.AgreeActivity;
import com.nortafen.user.utils.EditUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewRechargeUserActivity extends CommonActivity {

    @BindView(R.id.tv_organization_name)
    TextView tvOrganizationName;
    @BindView(R.id.et_user_number)
    EditText etUserNumber;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Accumulates everything the detail screen needs. initView replaces it wholesale with the
     * intent's data, and event fills it field by field.
     */
    LifePushData mData = new LifePushData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_recharge_user);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // The filter is set after initView has put the saved account text in, so it affects only
        // later edits.
        etUserNumber.setFilters(new InputFilter[]{new EditUtils(this)});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can set views directly. The unit name and the item id arrive
     * as separate events, and the picker posts the name first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData event) {
        if (event.type == InteractionFlag.Event.ORGANIZATIONNAME.ordinal()) {
            String organizationName = (String) event.value;
            tvOrganizationName.setText(organizationName);
            mData.organizationName = organizationName;
        }
        if (event.type == InteractionFlag.Event.ITEMID.ordinal()) {
            // The item id is stored even when null, which clears any earlier one. Only a non-null
            // id triggers the property request.
            mData.itemId = (String) event.value;
            if (mData.itemId != null) {
                //获取所有属性
                Map<String, String> map = new HashMap<>();
                map.put("itemId", mData.itemId);
                // The reply arrives later, so mData's location and unit fields change only when
                // success runs.
                APIWrapper.getInstance().waterCoalItemPropsList(map)
                        .compose(HttpSubscriber.applySchedulers(this))
                        .subscribe(new HttpSubscriber<WaterCoalItemPropsData>(new HttpSuccessListener<WaterCoalItemPropsData>() {
                            @Override
                            public void success(WaterCoalItemPropsData propsData) {
                                List<ItemProps> data = propsData.itemProps;
                                // Each property's type picks the fields it fills: PRVCIN sets the
                                // province name, CITYIN the city name and id, BRAND the unit name
                                // and id, SPECIAL the mode id. Other types are ignored, and a
                                // later property of the same type overwrites an earlier one. For
                                // example, a CITYIN entry with vname X and vid 12 sets city to X
                                // and cityId to 12.
                                for (ItemProps itemProps : data) {
                                    //属性处理
                                    if (itemProps.type.equals("PRVCIN")) {
                                        mData.province = itemProps.vname;
                                    }
//                    缴费城市ID
                                    if (itemProps.type.equals("CITYIN")) {
                                        mData.city = itemProps.vname;
                                        mData.cityId = itemProps.vid;
                                    }
//                                    缴费单位
                                    if (itemProps.type.equals("BRAND")) {
                                        mData.unitName = itemProps.vname;
                                        mData.unitId = itemProps.vid;
                                    }
                                    if (itemProps.type.equals("SPECIAL")) {
                                        mData.modeId = itemProps.vid;
                                    }
                                }
                                // projectId comes from the response itself, not from a property,
                                // and is set after the loop.
                                mData.projectId = propsData.cid;
                            }
                        }));
            }
        }
    }

    /**
     * A LifePushData from the intent replaces the default one. Its type is what the unit pickers
     * receive; a saved account's unit and number are shown, and its item id is looked up as a
     * picked unit's is.
     */
    private void initView() {
        if (getIntentData() != null) {
            mData = (LifePushData) getIntentData();
            tvOrganizationName.setText(mData.organizationName);
            etUserNumber.setText(mData.account);
            event(new BaseEventData<>(InteractionFlag.Event.ITEMID, mData.itemId));
        }
    }


    @OnClick({R.id.tv_organization_name, R.id.tv_agree, R.id.btn_next_user, R.id.search_user_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_organization_name:
                // Passes mData.type, which Organization2Activity then returns from getType. The
                // chosen unit comes back through event.
                startAct(this, Organization2Activity.class, mData.type);
                break;
            case R.id.tv_agree:
                startAct(this, AgreeActivity.class, "4");
                break;
            case R.id.btn_next_user:
                // The checks run in order and stop at the first failure: unit shown, number typed,
                // agreement ticked. The unit check reads the label rather than mData, so a name
                // restored from the intent also passes.
                if (TextUtils.isEmpty(tvOrganizationName.getText().toString())) {
                    showMessage("请选择缴费单位");
                    return;
                }
                if (TextUtils.isEmpty(etUserNumber.getText().toString())) {
                    showMessage("请输入用户编号");
                    return;
                }
                if (!checkbox.isChecked()) {
                    showMessage("请先同意淘瞬达APP水电煤用户缴费协议");
                    return;
                }
                // The typed number is copied into mData only here, just before mData is handed on.
                mData.account = etUserNumber.getText().toString();
                startAct(this, RechargeDetailActivity.class, mData);
                break;
            case R.id.search_user_number:
                startAct(this, SearchOrganizationActivity.class, mData.type);
                break;
        }
    }
}
