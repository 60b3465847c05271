/*
 * Shows a searchable list of idle items and routes taps to LoginActivity, MeIdleLvActivity,
 * PushIdleActivity or an item's detail screen. initView creates IdleLvPresentImpl and gives it the
 * RecyclerView. The presenter then asks this activity for the search text and type, and turns the
 * swipe-refresh spinner on and off through the view callbacks. onCreate binds the views before
 * initView, and initView must run before onStart because onStart calls the presenter. The keyboard
 * search action, the cancel text view and pull-to-refresh all hand off to the presenter.
 */
package com.nortafen.user.idle.lv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.idle.MeIdleLvActivity;
import com.nortafen.user.idle.detail.IdleDetailActivity;
import com.nortafen.user.idle.lv.entity.IdleLvData;
import com.nortafen.user.idle.lv.present.IdleLvPresent;
import com.nortafen.user.idle.lv.present.impl.IdleLvPresentImpl;
import com.nortafen.user.idle.lv.view.IdleLvView;
import com.nortafen.user.idle.push.PushIdleActivity;
import com.nortafen.user.login.LoginActivity;

public class IdleLvActivity extends CommonActivity implements IdleLvView,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "IdleLvActivity";
    /**
     * Request code used when LoginActivity is started from either of the two login-guarded
     * buttons.
     */
    private static final int LOGIN_REQUEST = 0x180;
    @BindView(R.id.idle_lv_et_search)
    EditText idleLvEtSearch;
    @BindView(R.id.idle_lv_rv_list)
    RecyclerView idleLvRvList;
    @BindView(R.id.idle_lv_refresh)
    SwipeRefreshLayout idleLvRefresh;

    private IdleLvPresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idle_lv);
        // ButterKnife fills the @BindView fields here, and initView reads them, so this call must
        // come first.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mPresent = new IdleLvPresentImpl(this);
        mPresent.attachRecyclerView(idleLvRvList);

        idleLvRefresh.setColorSchemeResources(R.color.main_color);
        idleLvRefresh.setOnRefreshListener(this);
        idleLvEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    mPresent.search();
                }
                // Returning false leaves the editor's default handling of the action in place
                // after the search starts.
                return false;
            }
        });
    }

    @Override
    public String getKry() {
        return idleLvEtSearch.getText().toString();
    }

    @Override
    public String getType() {
        // Always the constant "1" for this screen.
        return "1";
    }

    @Override
    public void setDetailAty(IdleLvData data) {
        Log.d(TAG, "setDetailAty: " + data.id);
        if (AppDiskCache.getLogin() == null){
            Log.d(TAG, "setDetailAty: 1111111");
            startActivity(new Intent(getAty(), IdleDetailActivity.class).putExtra("id", data.id).putExtra("state", "1"));
        }else {
            Log.d(TAG, "setDetailAty: 2222222");
            if (Integer.valueOf(data.userId) == AppDiskCache.getLogin().userId){
                startActivity(new Intent(getAty(), IdleDetailActivity.class).putExtra("id", data.id).putExtra("state", "2"));
            }else {
                Log.d(TAG, "setDetailAty: 3333333");
                startActivity(new Intent(getAty(), IdleDetailActivity.class).putExtra("id", data.id).putExtra("state", "1"));
            }
        }
    }

    @Override
    public void showProgressBar() {
        idleLvRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        idleLvRefresh.setRefreshing(false);
    }

    @Override
    public void showMsg(String message) {
        showMessage(message);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs each time the screen returns to the foreground, not only the first time, so
        // the presenter's onStart runs again each time.
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRefresh() {
        mPresent.refresh();
    }

    @OnClick({R.id.idle_lv_tv_me, R.id.idle_lv_btn_publish, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.idle_lv_tv_me:    //我发布的
                // Without a login, LoginActivity is started for a result and the requested screen
                // is not opened.
                if (AppDiskCache.getLogin() == null) {
                    startAct(this, LoginActivity.class, null, LOGIN_REQUEST);
                    return;
                }
                startAct(this, MeIdleLvActivity.class);
                break;
            case R.id.idle_lv_btn_publish:  //发布闲置
                if (AppDiskCache.getLogin() == null) {
                    startAct(this, LoginActivity.class, null, LOGIN_REQUEST);
                    return;
                }
                startAct(this, PushIdleActivity.class);
                break;
            case R.id.tv_cancel:
                mPresent.search();
                break;
        }
    }
}
