/*
 * Lets the user search for a payment organization for the bill type received in the launching
 * intent. It acts as the OrganizationView for an OrganizationPresentImpl, which reads getType and
 * getKey and fills the RecyclerView it is attached to. When an entry is picked, the presenter
 * calls gotoDetail, which opens NewRechargeUserActivity and closes this screen. The presenter is
 * created in onCreate, so it already exists when onStart forwards to it.
 */
package com.nortafen.user.recharge.organization;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.city.SelectCityActivity;
import com.nortafen.user.recharge.NewRechargeUserActivity;
import com.nortafen.user.recharge.entity.LifePushData;
import com.nortafen.user.recharge.organization.present.OrganizationPresent;
import com.nortafen.user.recharge.organization.present.impl.OrganizationPresentImpl;
import com.nortafen.user.recharge.organization.view.OrganizationView;

public class OrganizationActivity extends CommonActivity implements OrganizationView {

    @BindView(R.id.tv_organization_select_city)
    TextView tvOrganizationSelectCity;
    @BindView(R.id.organization_recycle)
    RecyclerView organizationRecycle;
    @BindView(R.id.organization_et_search)
    EditText organizationEtSearch;

    private OrganizationPresent mPresent;
    private String type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organi_zation);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        if(getIntentData()!=null){
            // The intent payload must be a String, or the cast throws. When no payload is present,
            // type stays "".
            type=(String) getIntentData();
        }
        mPresent = new OrganizationPresentImpl(this);
        mPresent.attachRecyclerView(organizationRecycle);

        organizationEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresent.search();
                }
                // Returning false leaves the editor action unconsumed, so the field's default
                // handling still runs after the search starts.
                return false;
            }
        });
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
    public void gotoDetail(String id, String name) {
        // This drops the first four and the last five characters of name, so name needs at least
        // nine characters. A 12-character name yields the three characters at indexes 4 to 6.
        String organizationName = name.substring(4, name.length() - 5);

        LifePushData data = new LifePushData();
        data.type = type;
        data.itemId = id;
        data.organizationName = organizationName;

        startAct(this, NewRechargeUserActivity.class, data);
        // Finishing here removes the search screen, so going back from the new screen skips it.
        finish();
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

    @OnClick({R.id.tv_organization_select_city, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_organization_select_city:
                startAct(this, SelectCityActivity.class);
                break;
            // The cancel button starts a new search with the current key rather than clearing the
            // field.
            case R.id.tv_cancel:
                mPresent.search();
                break;
        }
    }

    /**
     * Both progress callbacks are empty, so the presenter's loading calls change nothing on
     * screen.
     */
    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
