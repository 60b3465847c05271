/*
 * Shows the user's entries from findFootMark page by page, with swipe-to-refresh, scroll-to-bottom
 * paging and an edit mode for deleting entries. Edit mode is tracked by the visibility of
 * footDeleteLay. Select-all is tracked by the isAllChecked field, which is mirrored into cbAll.
 * Each row's isChecked and isEdit flags live on the ShopData items held by the adapter. getFootLv
 * replaces or appends depending on isRefresh, so nowPage and isRefresh must be set before calling
 * it. Deletes send either the checked ids or a delete-all request, and on success they leave edit
 * mode and reload page 1.
 */
package com.nortafen.user.me.foot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.foot_tv_save)
    TextView footTvSave;
    @BindView(R.id.foot_refresh)
    SwipeRefreshLayout footRefresh;
    @BindView(R.id.foot_cb_all_check)
    CheckBox cbAll;
    @BindView(R.id.foot_delete_lay)
    RelativeLayout footDeleteLay;
    @BindView(R.id.foot_rv_list)
    RecyclerView footRvList;

    private FootAdapter mAdapter;
    private LoginData mLoginData = new LoginData();
    private int nowPage = 1;
    private boolean isRefresh = true;
    /**
     * Turns false only when a loaded page is null or empty.
     */
    private boolean hasMore = true;
    /**
     * Select-all state; cbAll is set from it after every load.
     */
    private boolean isAllChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_foot);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Login is read once; a default LoginData stays when nothing is cached.
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        footRefresh.setColorSchemeResources(R.color.main_color);
        footRefresh.setOnRefreshListener(this);
        mAdapter = new FootAdapter();
        footRvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        footRvList.setAdapter(mAdapter);
        footRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // isRefreshing also serves as the in-flight guard: getFootLv turns it on and
                // success turns it off, so repeated scroll events send no duplicate request.
                // Example: 20 rows asks for page 3; 23 rows fails the modulo test.
                if (RecyclerViewUtils.isScrollBottom(recyclerView)
                        && mAdapter.getItemCount() % 10 == 0
                        && hasMore && !footRefresh.isRefreshing()) {
                    isRefresh = false;
                    nowPage = nowPage + 1;
                    getFootLv();
                }
            }
        });
        // The first page is requested here, before the row click listener is attached below.
        getFootLv();
        mAdapter.setOnItemClickListener(new FootAdapter.onItemClickListener() {
            @Override
            public void OnClick(int position, ShopData data) {
                // 0: an item's check state changed, otherwise open the goods detail
                if (position == 0) {
                    // The helper is true when every row is checked, so unchecking one row clears
                    // cbAll and checking the last one sets it.
                    isAllChecked = isAllChecked();
                    cbAll.setChecked(isAllChecked);
                } else {
                    // The detail screen gets a GoodsBean built from the row's busId and goodsId.
                    GoodsBean bean = new GoodsBean();
                    bean.bussId = data.busId;
                    bean.goodsId = data.goodsId;
                    bean.isCollect = true;
                    Intent intent = new Intent(getAty(), GoodsDetailActivity.class);
                    intent.putExtra("Data", bean);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    private void getFootLv() {
        // The spinner also tells the scroll listener that a request is in progress.
        footRefresh.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("nowPage", String.valueOf(nowPage));
        APIWrapper.getInstance()
                .findFootMark(map)
                .compose(HttpSubscriber.<List<ShopData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<ShopData>>(new HttpSuccessListener<List<ShopData>>() {
                    @Override
                    public void success(List<ShopData> data) {
                        footRefresh.setRefreshing(false);
                        // A short but non-empty page leaves hasMore true; paging stops there only
                        // because the row count is no longer a multiple of ten.
                        hasMore = data != null && !data.isEmpty();
                        // With select-all on, every row, new ones included, ends up checked and in
                        // edit mode. Otherwise a refresh leaves rows unchecked and out of edit mode,
                        // and appended rows follow the current edit mode without touching rows
                        // already loaded.
                        if (cbAll.isChecked()) {
                            // cbAll is read to choose the branch before each branch sets it back
                            // to isAllChecked.
                            if (isRefresh) {
                                cbAll.setChecked(isAllChecked);
                                mAdapter.setData(data);
                                setAdapterDataChecked(true, true);
                            } else {
                                cbAll.setChecked(isAllChecked);
                                mAdapter.addData(data);
                                setAdapterDataChecked(true, true);
                            }
                        } else {
                            if (isRefresh) {
                                cbAll.setChecked(isAllChecked);
                                mAdapter.setData(data);
                                setAdapterDataChecked(false, false);
                            } else {
                                // Only the new rows get isEdit, set from whether the delete bar is
                                // showing; their isChecked is left as it arrived.
                                for (ShopData bean : data) {
                                    bean.isEdit = footDeleteLay.getVisibility() == View.VISIBLE;
                                }
                                cbAll.setChecked(isAllChecked);
                                mAdapter.addData(data);
                            }
                        }
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Reached only outside edit mode, because entering edit mode disables footRefresh.
        nowPage = 1;
        isRefresh = true;
        getFootLv();
    }

    @OnClick({R.id.foot_tv_save, R.id.foot_ll_all_check, R.id.foot_btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.foot_tv_save:
                // Entering edit mode unchecks all rows and shows their checkboxes, and disables
                // swipe refresh so a reload cannot reset the selection. Leaving edit mode clears
                // both flags on every row.
                if (footDeleteLay.getVisibility() == View.GONE) {
                    footTvSave.setText("完成");
                    footDeleteLay.setVisibility(View.VISIBLE);
                    isAllChecked = false;
                    cbAll.setChecked(false);
                    setAdapterDataChecked(false, true);
                    footRefresh.setEnabled(false);
                } else {
                    footRefresh.setEnabled(true);
                    footTvSave.setText("编辑");
                    isAllChecked = false;
                    cbAll.setChecked(false);
                    footDeleteLay.setVisibility(View.GONE);
                    setAdapterDataChecked(false, false);
                }
                break;
            case R.id.foot_ll_all_check:
                // Toggles select-all and sets every loaded row to match, always in edit mode.
                isAllChecked = !isAllChecked;
                cbAll.setChecked(isAllChecked);
                setAdapterDataChecked(isAllChecked, true);
                break;
            case R.id.foot_btn_delete:
                // Each id is followed by a comma, so an empty string means nothing is checked.
                String ids = getSelectedString();
                if (TextUtils.isEmpty(ids)) {
                    showMessage("请选择要删除的商品足迹");
                } else {
                    // When every row is checked and no further page can exist, the delete-all
                    // request is sent instead of a list of ids.
                    if (isAllChecked() && !hasMore) {
                        // Example: ten rows all checked after one full page leaves hasMore true,
                        // so deleteFoot sends the ten ids; deleteAllFoot is used only after a
                        // later page came back empty.
                        deleteAllFoot();
                    } else {
                        deleteFoot(ids);
                    }
                }
                break;
        }
    }

    /**
     * Sends only userId. On true it leaves edit mode, clears select-all and reloads page 1; on
     * false it only shows a message.
     */
    private void deleteAllFoot() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance()
                .deleteAllFootMark(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        if (data) {
                            showMessage("删除成功");
                            footTvSave.setText("编辑");
                            footRefresh.setEnabled(true);
                            isAllChecked = false;
                            cbAll.setChecked(false);
                            footDeleteLay.setVisibility(View.GONE);
                            setAdapterDataChecked(false, false);
                            nowPage = 1;
                            isRefresh = true;
                            getFootLv();
                        } else {
                            showMessage("删除失败");
                        }
                    }
                }));
    }

    /**
     * ids must end with a comma, as getSelectedString builds it; "12,15," is sent as "12,15".
     */
    private void deleteFoot(String ids) {
        Map<String, String> map = new HashMap<>();
        // drop the trailing comma
        map.put("footMarkId", ids.substring(0, ids.length() - 1));
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance()
                .deleteFootMark(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        if (data) {
                            showMessage("删除成功");
                            footTvSave.setText("编辑");
                            footRefresh.setEnabled(true);
                            footDeleteLay.setVisibility(View.GONE);
                            setAdapterDataChecked(false, false);
                            cbAll.setChecked(false);
                            // Reloading page 1 replaces the list, so the deleted rows no longer
                            // appear.
                            nowPage = 1;
                            isRefresh = true;
                            getFootLv();
                        } else {
                            showMessage("删除失败");
                        }
                    }
                }));
    }

    /**
     * Writes both flags on every loaded row and passes the list back through setData; used to
     * enter, leave or fill edit mode.
     */
    private void setAdapterDataChecked(boolean checked, boolean isEdit) {
        List<ShopData> data = mAdapter.getData();
        for (ShopData bean : data) {
            bean.isChecked = checked;
            bean.isEdit = isEdit;
        }
        mAdapter.setData(data);
    }

    /**
     * Also returns true for an empty list, since no row fails the check.
     */
    private boolean isAllChecked() {
        for (ShopData bean : mAdapter.getData()) {
            if (!bean.isChecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds a comma after each checked id: rows 12 and 15 checked give "12,15,", and no checked row
     * gives "".
     */
    private String getSelectedString() {
        String ids = "";
        for (ShopData bean : mAdapter.getData()) {
            if (bean.isChecked) {
                ids = ids + bean.id + ",";
            }
        }
        return ids;
    }
}
