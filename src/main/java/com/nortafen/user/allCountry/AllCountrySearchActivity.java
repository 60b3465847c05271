/*
 * Searches goods by keyword and shows the results in a two-column grid, with pull-to-refresh,
 * page-by-page loading and a panel of saved history tags. A search from scratch goes through
 * onRefresh, which resets to page 1 and calls doSearch. The search key, a pull, a tap on a tag and
 * the cancel button all take this path. Scrolling to the bottom raises nowPage and calls doSearch
 * to append. nowPage, isRefresh and isLoading are shared by the scroll listener, onRefresh and the
 * two request callbacks. Tapping a result opens the detail page when logged in, and the login
 * screen otherwise.
 */
package com.nortafen.user.allCountry;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.example.library.AutoFlowLayout;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.nortafen.user.R;
import com.nortafen.user.allCountry.adapter.HomeTogetherAdapter;
import com.nortafen.user.allCountry.bean.Goods;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.EditUtils;
import com.nortafen.user.utils.ScrollGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCountrySearchActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * 1-based number of the page last requested; the scroll listener raises it and a failed append
     * lowers it again.
     */
    private int nowPage = 1;
    @BindView(R.id.home_search_et_search)
    EditText homeSearchEtSearch;
    @BindView(R.id.home_search_rv_list)
    RecyclerView homeSearchRvList;
    @BindView(R.id.home_search_refresh)
    SwipeRefreshLayout homeSearchRefresh;
    //自动流布局
    @BindView(R.id.auto_afl)
    AutoFlowLayout mFlowLayout;
    /**
     * Tells the success callback whether to replace the list (true) or append to it (false).
     */
    private boolean isRefresh = true;
    /**
     * Set just before a request and cleared in both callbacks, so scroll events during a request
     * start no second one.
     */
    private boolean isLoading;
    //整个历史记录
    @BindView(R.id.lin_all)
    LinearLayout mLinAll;
    private LoginData loginData;
    /**
     * Created in initView; every later call on it assumes initView has already run.
     */
    private HomeTogetherAdapter togetherAdapter;

    /**
     * The login is read here and again on each result tap. If nobody is logged in, loginData is
     * null and tapping a result opens LoginActivity instead of the detail page.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_country_search);

        ButterKnife.bind(this);
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }

        initView();
        initHistory();
        homeSearchEtSearch.setFilters(new InputFilter[]{new EditUtils(this)});
    }

    private void initView() {
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(this, 2);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, CommonUtils.dip2px(this, 8), false);
        scrollGridLayoutManager.setScrollEnabled(false);
        homeSearchRvList.addItemDecoration(decoration);
        homeSearchRvList.setLayoutManager(scrollGridLayoutManager);
        homeSearchRvList.setItemViewCacheSize(20);
        homeSearchRvList.setAdapter(togetherAdapter);
        togetherAdapter = new HomeTogetherAdapter(this);
        homeSearchRvList.setAdapter(togetherAdapter);
        togetherAdapter.onItemClickListener(new HomeTogetherAdapter.onItemClickListener() {
            @Override
            public void onClick(Goods goods) {
                // Read again on every tap, so a login made after this screen opened is seen
                // without recreating it.
                loginData = AppDiskCache.getLogin();
                if (loginData == null) {
                    startActivity(new Intent(AllCountrySearchActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(AllCountrySearchActivity.this, AllCountryDetailActivity.class);
                    // The detail page gets both ids: goods.id under "togetherid" and goods.goodsId
                    // under "id".
                    intent.putExtra("togetherid", goods.id);
                    intent.putExtra("id", goods.goodsId);
                    startActivity(intent);
                }
            }
        });
        homeSearchRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only when the grid is non-empty, scrolled to the bottom and holds a
                // multiple of 10 items. For example, 20 items moves nowPage from 2 to 3 and
                // requests page 3, while 15 items requests nothing further.
                if (!isLoading && togetherAdapter.getItemCount() > 0 && RecyclerViewUtils.isScrollBottom(recyclerView) && togetherAdapter.getItemCount() % 10 == 0) {
                    // Marks the coming result to be appended rather than to replace the list.
                    isRefresh = false;
                    nowPage++;
                    doSearch();
                }
            }
        });
        homeSearchRefresh.setColorSchemeResources(R.color.main_color);
        // A pull calls onRefresh on this activity.
        homeSearchRefresh.setOnRefreshListener(this);
        homeSearchEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A new search from page 1 that replaces the list, then hides the history panel.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    mLinAll.setVisibility(View.GONE);
                }

                // Returning false leaves the editor action unconsumed, so the widget's default
                // handling still runs.
                return false;
            }
        });
        homeSearchEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only empty or whitespace-only text reacts here, by rebuilding and showing the
                // history panel; typing text starts no search.
                if (s.toString().trim().length() == 0) {
                    initHistory();
                    mLinAll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @SuppressLint("InflateParams")
    private void initHistory() {
        // Final because the tag click listener below indexes this same list snapshot. If it is
        // null the panel is hidden; an empty list shows the panel with no tags.
        final List<String> history = AppDiskCache.getTogetherHistory();
        if (history == null) {
            mLinAll.setVisibility(View.GONE);
            return;
        }
        mLinAll.setVisibility(View.VISIBLE);
        //加载流布局子布
        LayoutInflater inflater = LayoutInflater.from(this);
        // Places no limit on the number of tag rows.
        mFlowLayout.setMaxLines(Integer.MAX_VALUE);
        // Clears the old tags first, because initHistory runs again each time the search text
        // becomes empty and would otherwise add duplicates.
        mFlowLayout.clearViews();
        for (String str : history) {
            // Inflated with no parent, which the InflateParams suppression on this method covers.
            View subView = inflater.inflate(R.layout.sub_item, null);
            TextView textView = (TextView) subView.findViewById(R.id.tv_attr_tag);
            textView.setText(str);
            mFlowLayout.addView(subView);
        }
        // The position indexes history in the order the tags were added above.
        mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                homeSearchEtSearch.setText(history.get(position));
                homeSearchEtSearch.setSelection(history.get(position).length());
                // Searches the chosen tag from page 1, then hides the panel and closes the
                // keyboard.
                onRefresh();
                mLinAll.setVisibility(View.GONE);
                BCToolsUtil.closeSoftInput(getAty());
            }
        });
    }

    private void doSearch() {
        Map<String, String> map = new HashMap<>();
        // The trimmed text is sent even when empty; nowPage goes as a decimal string.
        map.put("key", homeSearchEtSearch.getText().toString().trim());
        map.put("nowPage", String.valueOf(nowPage));
        isLoading = true;
        APIWrapper.getInstance()
                .getTogetherGoodsByKey(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<Goods>>() {
                    @Override
                    public void success(List<Goods> value) {
                        // isRefresh true replaces the list and false appends to it. After any
                        // success, later pages append until a new search (onRefresh) sets it again.
                        if (isRefresh) {
                            togetherAdapter.setDatas(value);
                        } else {
                            togetherAdapter.addDatas(value);
                        }
                        // Cleared after every success, so scroll-triggered pages append until
                        // onRefresh sets it to true again.
                        isRefresh = false;
                        isLoading = false;
                        homeSearchRefresh.setRefreshing(false);
                    }
                }, new HttpErrorListener() {
                    // Failures are shown, the page counter is restored, and the list keeps its current contents.
                    @Override
                    public void error(Throwable e) {
                        if (!isRefresh) {
                            // Only a failed append is undone. For example, a failed page 3 sets
                            // nowPage back to 2, so the next scroll to the bottom asks for page 3
                            // again. A failed refresh already has nowPage at 1.
                            nowPage--;
                        }
                        isLoading = false;
                        homeSearchRefresh.setRefreshing(false);
                        Toast.makeText(AllCountrySearchActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Pull-to-refresh and each new search restart from page 1 and replace the list.
     */
    @Override
    public void onRefresh() {
        nowPage = 1;
        isRefresh = true;
        doSearch();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Passes the current trimmed text to the history store, then searches it from page
                // 1.
                AppDiskCache.setTogetherHistory(homeSearchEtSearch.getText().toString().trim());
                onRefresh();
                break;
            case R.id.tv_del:
                // Clears the group-buy search history and hides the panel.
                AppDiskCache.setTogetherHistory(null);
                mLinAll.setVisibility(View.GONE);
                break;
        }
    }
}
