/*
 * Fragment showing a swipe-to-refresh list whose loading and item handling are delegated to a
 * presenter. The inflated view is cached in a field and reused across onCreateView calls, and the
 * presenter is created once alongside it. The presenter drives the screen back through the
 * NowGeneralizeView methods: toggling the refresh spinner, showing messages and opening the detail
 * screen with an id.
 */
package com.nortafen.user.me.generalize.nowGeneralize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonFragment;
import com.nortafen.user.me.generalize.detail.GeneralizeDetailActivity;
import com.nortafen.user.me.generalize.nowGeneralize.present.NowGeneralizePresent;
import com.nortafen.user.me.generalize.nowGeneralize.present.impl.NowGeneralizePresentImpl;
import com.nortafen.user.me.generalize.nowGeneralize.view.NowGeneralizeView;

public class NowGeneralizeFragment extends CommonFragment implements SwipeRefreshLayout.OnRefreshListener, NowGeneralizeView {

    @BindView(R.id.new_generalize_rv_list)
    RecyclerView newGeneralizeRvList;
    @BindView(R.id.new_generalize_refresh)
    SwipeRefreshLayout newGeneralizeRefresh;
    /**
     * Cached root view, kept across view recreation so the list and presenter survive.
     */
    private View view;
    private NowGeneralizePresent mPresent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (view == null) {
            initView(inflater);
        } else {
            // A view can only have one parent, so the cached view is detached from its old
            // container before being returned; otherwise attaching it again throws
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }
    @SuppressLint("InflateParams")
    private void initView(final LayoutInflater inflater) {
        // Inflated with a null root, so the layout's own root layout params are dropped; the
        // SuppressLint above silences that lint warning.
        view = inflater.inflate(R.layout.fragment_now_generalize, null);
        // Binding must happen before the two @BindView fields are touched on the next lines, or
        // they are still null.
        ButterKnife.bind(this, view);
        newGeneralizeRefresh.setColorSchemeResources(R.color.main_color);
        newGeneralizeRefresh.setOnRefreshListener(this);
        // The presenter is built only here, so it exists exactly as long as the cached view;
        // onStart and onRefresh rely on onCreateView having run first.
        mPresent = new NowGeneralizePresentImpl(this);
        mPresent.attachRecyclerView(newGeneralizeRvList);
    }

    @Override
    public void onRefresh() {
        mPresent.refresh();
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void gotoDetail(String detailId) {
        // The id is handed to the detail activity as the launch argument through the base class
        // helper.
        startAct(getFragment(), GeneralizeDetailActivity.class, detailId);
    }

    @Override
    public void showProgressBar() {
        newGeneralizeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        newGeneralizeRefresh.setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView in the fragment lifecycle, so mPresent is already set; the
        // presenter gets a hook on every start, not just the first.
        mPresent.onStart();
    }
}
