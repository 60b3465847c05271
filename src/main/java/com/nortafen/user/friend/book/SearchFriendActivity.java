/*
 * Searches the logged-in user's friends by the typed name, starting from the search button, the
 * keyboard's search key or a pull to refresh, all three running search(). A success rebuilds
 * mList, swaps each nickname for its remark when one is set, toggles the empty view, and hands the
 * list to BookAdapter. Row clicks read mList by position, which lines up because the adapter holds
 * that same list.
 */
package com.nortafen.user.friend.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.friend.book.adapter.BookAdapter;
import com.nortafen.user.friend.book.entity.BookData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索朋友: finds my friends by name (friendship/findFriend); a row opens the friend's profile.
 * Uses the add-friend screen's layout (search box, list, "no result" view).
 */
public class SearchFriendActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    private EditText etSearch;
    private View vNo;
    private SwipeRefreshLayout mRefresh;
    private BookAdapter mAdapter;
    /**
     * Replaced, not cleared, on every successful search; the click handler reads whichever list is
     * current.
     */
    private List<BookData> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        etSearch = (EditText) findViewById(R.id.add_friend_et_search);
        vNo = findViewById(R.id.add_friend_no);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.add_friend_refresh);
        mRefresh.setColorSchemeResources(R.color.main_color);
        mRefresh.setOnRefreshListener(this);
        // The shared layout is reused, so the hint is set here for a friend search.
        etSearch.setHint("请输入好友昵称");

        RecyclerView rvList = (RecyclerView) findViewById(R.id.add_friend_rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BookAdapter(this);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchFriendActivity.this, BookDetailActivity.class);
                // Opens the profile with friendId passed under "userId".
                intent.putExtra("userId", mList.get(position).friendId);
                startActivity(intent);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action triggers a query; returning false lets the system
                // still handle the action as usual.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        findViewById(R.id.add_friend_tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String key = etSearch.getText().toString().trim();
        // An empty query also stops a spinner that a pull-to-refresh may have started, since
        // onRefresh comes here too.
        if (TextUtils.isEmpty(key)) {
            mRefresh.setRefreshing(false);
            showMessage("请输入好友昵称");
            return;
        }
        // Shown for button and keyboard searches too, not only for pulls.
        mRefresh.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        // Needs a stored login; getLogin() returns null if none is cached.
        map.put("userId", AppDiskCache.getLogin().RyUserId);
        map.put("name", key);
        APIWrapper.getInstance()
                .findLldFriend(map)
                .compose(HttpSubscriber.<List<BookData>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<BookData>>() {
                    @Override
                    public void success(List<BookData> datas) {
                        mRefresh.setRefreshing(false);
                        // A fresh list is built so the adapter's old list is not changed in place
                        // while it is displayed.
                        mList = new ArrayList<>();
                        for (BookData data : datas) {
                            // The remark, when set, is the name shown.
                            if (!TextUtils.isEmpty(data.displayName)) {
                                // The server's nickName is overwritten in the item itself, so
                                // later reads of this item see the remark.
                                data.nickName = data.displayName;
                            }
                            mList.add(data);
                        }
                        // An empty result shows the no-result view; any match hides it.
                        vNo.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.setData(mList);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // A failed request stops the spinner but leaves the previous results on
                        // screen.
                        mRefresh.setRefreshing(false);
                        showMessage(e.getMessage());
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Pull to refresh repeats the search with the text now in the box.
        search();
    }
}
