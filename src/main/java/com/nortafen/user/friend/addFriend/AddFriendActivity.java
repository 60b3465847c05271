/*
 * Lets the user look up other users by phone number and act on each result. A search sends the
 * cached login user's id, the page number and the typed text to the lookup API, then fills the
 * adapter from the reply, leaving out the entry whose friendId equals the user's own id. Tapping a
 * result's button either sends a friend invitation, repeating the search when the reply is Added,
 * or opens a private chat with someone who is already a friend. The keyboard search action, the
 * search button and pull-to-refresh all reset the page to 1 before searching.
 */
package com.nortafen.user.friend.addFriend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.google.gson.Gson;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.friend.entity.FriendBean;
import com.nortafen.user.friend.entity.IsFriendData;
import com.nortafen.user.login.entity.LoginData;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFriendActivity extends CommonActivity implements AddFriendAdapter.onItemDetailClickListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.add_friend_et_search)
    EditText addFriendEtSearch;
    @BindView(R.id.add_friend_rv_list)
    RecyclerView addFriendRvList;

    private AddFriendAdapter mAdapter;
    @BindView(R.id.add_friend_refresh)
    SwipeRefreshLayout addFriendRefresh;
    @BindView(R.id.add_friend_no)
    RelativeLayout addFriendNo;
    /**
     * Starts as an empty LoginData so its fields can be read even when no login is cached;
     * initView replaces it with the cached one.
     */
    private LoginData loginData = new LoginData();
    /**
     * Every search path sets this to 1 before calling search, and nothing else in this class
     * changes it.
     */
    private int nowPage = 1;

    /**
     * Replaced with a new list on each result rather than cleared, then handed to the adapter.
     */
    private List<AddFriendData> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        addFriendRefresh.setColorSchemeResources(R.color.main_color);
        addFriendRefresh.setOnRefreshListener(this);
        mAdapter = new AddFriendAdapter(this);
        mAdapter.setOnItemDetailClickListener(this);
        addFriendRvList.setAdapter(mAdapter);
        addFriendEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    nowPage = 1;
                    search();
                }
                // Returning false leaves the editor action unconsumed, so the default handling of
                // the action still runs.
                return false;
            }
        });
    }

    /**
     * 查找好友
     */
    private void search() {
        // The refresh spinner is turned on first and switched off on every exit: the empty-input
        // return, success and error.
        addFriendRefresh.setRefreshing(true);
        if (TextUtils.isEmpty(addFriendEtSearch.getText().toString())) {
            addFriendRefresh.setRefreshing(false);
            showMessage("请输入手机号");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userId", loginData.RyUserId);
        map.put("nowPage", String.valueOf(nowPage));
        map.put("telPhone", addFriendEtSearch.getText().toString());
        APIWrapper.getInstance()
                .findFriendsByAccount(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<AddFriendData>>() {
                    @Override
                    public void success(List<AddFriendData> entity) {
                        addFriendRefresh.setRefreshing(false);
                        // An empty result shows the "no result" view and clears the adapter's
                        // current items.
                        if (entity.isEmpty()) {
                            addFriendNo.setVisibility(View.VISIBLE);
                            mList = new ArrayList<>();
                            mAdapter.setData(mList);
                        } else {
                            addFriendNo.setVisibility(View.GONE);
                            mList = new ArrayList<>();
                            for (AddFriendData data : entity) {
                                // Example: if the reply has three entries and one has a friendId
                                // equal to the user's own id, two rows are shown; the no-result
                                // view stays hidden even if this filtering leaves the list empty.
                                if (!data.friendId.equals(loginData.RyUserId)) {
                                    mList.add(data);
                                }
                            }
                            mAdapter.setData(mList);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // A failed request is shown the same way as an empty reply: the no-result
                        // view is visible and the list is cleared.
                        addFriendRefresh.setRefreshing(false);
                        addFriendNo.setVisibility(View.VISIBLE);
                        mList = new ArrayList<>();
                        mAdapter.setData(mList);
                    }
                }));
    }

    @OnClick(R.id.add_friend_tv_search)
    public void onViewClicked() {
        nowPage = 1;
        search();
    }

    @Override
    public void detailOnClick(AddFriendData data) {
        // isFriend, not the status string the adapter displays, decides between inviting and
        // opening the chat.
        if (!data.isFriend) {
            addFriend(data.name, data.headPicpath, data.friendId);
        } else {
            RongIM.getInstance().startPrivateChat(getAty(), data.friendId, data.name);
        }
    }

    private void addFriend(String nickname, String headpic, String friendId) {
        // Both the sender and the friend are described as FriendBean objects with empty phone and
        // region and a portrait address built by prefixing the stored picture path with the image
        // host; each is sent as a Gson JSON string.
        FriendBean user = new FriendBean();
        user.id = loginData.RyUserId;
        user.nickname = loginData.userName;
        user.phone = "";
        user.region = "";
        user.portraitUri = "https://oss.app.example/" + loginData.headPic;
        FriendBean friend = new FriendBean();
        friend.id = friendId;
        friend.nickname = nickname;
        friend.phone = "";
        friend.region = "";
        friend.portraitUri = "https://oss.app.example/" + headpic;
        Map<String, String> map = new HashMap<>();
        map.put("userId", loginData.RyUserId);
        map.put("friendId", friendId);
        map.put("message", "");
        map.put("user", new Gson().toJson(user));
        map.put("friend", new Gson().toJson(friend));
        APIWrapper.getInstance()
                .invite(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<IsFriendData>() {
                    @Override
                    public void success(IsFriendData data) {
                        // Only the action value Added counts as success; on it the search is
                        // repeated from page 1, so the row's status is reloaded.
                        if (data.action.equals("Added")) {
                            nowPage = 1;
                            search();
                            Toast.makeText(AddFriendActivity.this, "添加好友申请成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddFriendActivity.this, "添加好友申请失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the current search from the first page; with an empty field it
        // just shows the prompt.
        nowPage = 1;
        search();
    }
}
