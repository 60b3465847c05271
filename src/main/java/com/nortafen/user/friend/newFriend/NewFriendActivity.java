/*
 * Shows the signed-in user's friend requests and sends the user's answers to the server. onCreate
 * reads the cached login record, makes this activity the NewFriendAdapter's item listener and
 * fetches the list. The row's accept button reaches agree, and a long press reaches longClick.
 * Both build a userId/friendId map and pass the request to change, which shows a message and
 * refetches the whole list when the server answers true. loginData is read once and reused by
 * every request.
 */
package com.nortafen.user.friend.newFriend;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.friend.newFriend.adapter.NewFriendAdapter;
import com.nortafen.user.friend.newFriend.entity.NewFriendData;
import com.nortafen.user.login.entity.LoginData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 新的朋友: friend requests (friendship/all); accept (friendship/agree), ignore
 * (friendship/ignore) or delete the record (friendship/deleteHistory).
 */
public class NewFriendActivity extends CommonActivity implements NewFriendAdapter.onItemListener {

    /**
     * Empty-state view: getList shows it only when the fetched list has no entries and hides it
     * otherwise.
     */
    private View vNo;
    private NewFriendAdapter mAdapter;
    /**
     * Read once in onCreate. Its RyUserId is the userId that both getList and friendMap send, so a
     * login record must be cached before this activity starts.
     */
    private LoginData loginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        loginData = AppDiskCache.getLogin();
        vNo = findViewById(R.id.new_friend_no);
        RecyclerView rvList = (RecyclerView) findViewById(R.id.new_friend_rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewFriendAdapter(this);
        // Set before the first load, so every row bound from the fetched data has a listener to
        // call.
        mAdapter.setOnItemListener(this);
        rvList.setAdapter(mAdapter);
        // First load. Every later load comes only from change, after an action the server
        // accepted.
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", loginData.RyUserId);
        APIWrapper.getInstance()
                .getNewFriendList(map)
                .compose(HttpSubscriber.<List<NewFriendData>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<NewFriendData>>() {
                    @Override
                    public void success(List<NewFriendData> datas) {
                        // For example, an empty list shows the empty view and gives the adapter no
                        // rows, while three requests hide it and show three rows.
                        vNo.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.setData(datas);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // A failed fetch only shows the error's message; the rows and the empty
                        // view keep their previous state.
                        showMessage(e.getMessage());
                    }
                }));
    }

    @Override
    public void agree(NewFriendData data) {
        // Sends the current user's id and this request's friendId. The success text is shown only
        // if the server answers true.
        change(APIWrapper.getInstance().agree(friendMap(data)), "已添加好友");
    }

    @Override
    public void longClick(final NewFriendData data) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"忽略", "删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first dialog item, which sends ignore. Any other index,
                        // here only 1, sends deleteHistory.
                        if (which == 0) {
                            change(APIWrapper.getInstance().ignore(friendMap(data)), "已忽略");
                        } else {
                            change(APIWrapper.getInstance().deleteHistory(friendMap(data)), "删除成功");
                        }
                    }
                }).show();
    }

    /**
     * Builds the two-key body shared by agree, ignore and deleteHistory. A new map is made per
     * call, so no two requests share one.
     */
    private Map<String, String> friendMap(NewFriendData data) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", loginData.RyUserId);
        map.put("friendId", data.friendId);
        return map;
    }

    /**
     * Runs one request change and reloads the list when the server says true.
     */
    private void change(Observable<Boolean> request, final String okText) {
        request.compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean ok) {
                        // Only a true reply reloads the list, and the reload refetches every
                        // request instead of editing the one row. A false reply shows the generic
                        // failure text and leaves the rows as they were.
                        if (ok) {
                            showMessage(okText);
                            getList();
                        } else {
                            showMessage("操作失败");
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // A failed request only shows the error's message; the list is not
                        // reloaded.
                        showMessage(e.getMessage());
                    }
                }));
    }
}
