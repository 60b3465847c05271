/*
 * Lets the user pick a paying unit and reports the choice back over EventBus, where
 * NewRechargeUserActivity receives it. A presenter built in initView owns the list and the search.
 * This activity is its view: getType and getKey expose the intent's type and the search text, and
 * gotoDetail takes a chosen unit's id and name. gotoDetail cleans the name, posts the name and the
 * id, then closes the screen.
 */
package com.nortafen.user.recharge;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.utils.BCToolsUtil;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.recharge.organization.present.OrganizationPresent;
import com.nortafen.user.recharge.organization.present.impl.OrganizationPresentImpl;
import com.nortafen.user.recharge.organization.view.OrganizationView;
import com.nortafen.user.utils.EditUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 缴费单位选择
 */
public class Organization2Activity extends CommonActivity implements OrganizationView {
    private OrganizationPresent mPresent;
    @BindView(R.id.organization_et_search)
    EditText organizationEtSearch;
    @BindView(R.id.organization_et_search_all)
    RelativeLayout organizationEtSearchAll;
    @BindView(R.id.organization_recycle)
    RecyclerView organizationRecycle;
    @BindView(R.id.tv_organization_select_city)
    TextView tvOrganizationSelectCity;
    /**
     * Stays empty unless the intent carries a type string.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organi_zation);
        ButterKnife.bind(this);
        initView();
        organizationEtSearch.setFilters(new InputFilter[]{new EditUtils(this)});
    }


    private void initView() {
        if (getIntentData() != null) {
            type = (String) getIntentData();
        }
        // The presenter must exist before onStart forwards to it. initView runs in onCreate, so
        // that order holds.
        mPresent = new OrganizationPresentImpl(this);
        mPresent.attachRecyclerView(organizationRecycle);
        organizationEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action does the same as the search button. Returning false
                // leaves the editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresent.search();
                }
                return false;
            }
        });
        organizationEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field makes it focusable, focuses it and opens the keyboard
                // explicitly.
                organizationEtSearch.setFocusable(true);
                organizationEtSearch.setFocusableInTouchMode(true);
                organizationEtSearch.requestFocus();
                BCToolsUtil.openKeybord(organizationEtSearch, getAty());
            }
        });
    }

    @OnClick({R.id.organization_btn_search})
    public void onViewClicked() {
        mPresent.search();
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getKey() {
        return organizationEtSearch.getText().toString();
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void gotoDetail(String id, String name) {
        // Strips all whitespace and the words 户号, 任意充 and 直充, then the bill kind below. For
        // example, "城南 电费户号直充" becomes "城南电费户号直充", then "城南电费直充", then "城南电费", and finally "城南".
        String str = name.replaceAll("\\s*", "").replace("户号", "").replace("任意充", "").replace("直充", "");
        //是燃气费单位
        if (name.contains("燃气费")) {
            str = str.replace("燃气费", "");
            // The name is posted before the id, so the receiver shows the label before it starts
            // fetching the unit's properties.
            EventBus.getDefault().post(new BaseEventData<String>(InteractionFlag.Event.ORGANIZATIONNAME.ordinal(), str));
            EventBus.getDefault().post(new BaseEventData<String>(InteractionFlag.Event.ITEMID.ordinal(), id));
            // Closing returns to the screen that opened the picker, which already holds the posted
            // values.
            finish();
        }
//        是电费的单位
        else if (name.contains("电费")) {
            str = str.replace("电费", "");
            EventBus.getDefault().post(new BaseEventData<String>(InteractionFlag.Event.ORGANIZATIONNAME.ordinal(), str));
            EventBus.getDefault().post(new BaseEventData<String>(InteractionFlag.Event.ITEMID.ordinal(), id));
            finish();
        }
//        水费单位
        else {
            str = str.replace("水费", "");
            EventBus.getDefault().post(new BaseEventData<String>(InteractionFlag.Event.ORGANIZATIONNAME.ordinal(), str));
            EventBus.getDefault().post(new BaseEventData<String>(InteractionFlag.Event.ITEMID.ordinal(), id));
            finish();
        }
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresent.onStart();
    }
}
