/*
 * Contact list tab. On each resume it fetches the friend list and a pending-request count from the
 * server for the cached login. Friend rows are copied into mSourceList with a display name (remark
 * name first, else nickname) and an index that is an uppercase letter or "#". The copies are
 * sorted by PinyinComparator and handed to BookAdapter. Taps and long taps read mSourceList by
 * adapter position to open details or confirm deletion, and SideBar letter touches scroll to the
 * first entry with that index.
 */
package com.nortafen.user.friend.book;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.pinyin.Pinyin;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonFragment;
import com.nortafen.user.friend.addFriend.AddFriendActivity;
import com.nortafen.user.friend.book.adapter.BookAdapter;
import com.nortafen.user.friend.book.entity.BookData;
import com.nortafen.user.friend.group.GroupListActivity;
import com.nortafen.user.friend.newFriend.NewFriendActivity;
import com.nortafen.user.friend.pinyin.PinyinComparator;
import com.nortafen.user.friend.pinyin.SideBar;
import com.nortafen.user.login.entity.LoginData;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录
 */
public class BookFragment extends CommonFragment implements SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.recycler_view)
    RecyclerView rvList;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.side_bar)
    SideBar mSideBar;
    /**
     * The root view is kept across onCreateView calls, so the layout is inflated and bound only
     * once per fragment instance.
     */
    private View view;


    private PinyinComparator pinyinComparator;
    /**
     * mList holds the raw server rows. mSourceList holds the derived, sorted copies the adapter
     * shows, so adapter positions index mSourceList, not mList.
     */
    private List<BookData> mList = new ArrayList<>();
    private List<BookData> mSourceList = new ArrayList<>();

    private BookAdapter mAdapter;

    private static final String TAG = "BookFragment";

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls remove the cached view from the container before returning it, since a view
        // that still has a parent cannot be attached again.
        if (view == null) {
            initView(inflater);
        } else {
            if (container != null) {
                container.removeView(view);
            }
        }
        return view;
    }

    @SuppressLint("InflateParams")
    private void initView(LayoutInflater inflater) {
        // Inflated with a null root, so the root's layout params are not applied; the lint warning
        // is suppressed above.
        view = inflater.inflate(R.layout.fragment_book, null);

        ButterKnife.bind(this, view);

        pinyinComparator = PinyinComparator.getInstance();

        mAdapter = new BookAdapter(getActivity());

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);

        mSideBar.setOnTouchingLetterChangedListener(this);

        mAdapter.setOnItemClickListener(new BookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position refers to the same sorted list given to the adapter, so the tapped
                // row and the opened profile match.
                BookData data = mSourceList.get(position);
                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                intent.putExtra("userId", data.friendId);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemLongClickListener(new BookAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                String friendId = mSourceList.get(position).friendId;
                // Deletion always goes through a confirmation dialog first.
                showDelete(friendId);
            }
        });

    }


    private void showDelete(String friendId) {
        new AlertDialog.Builder(view.getContext())
                .setTitle("提示").setMessage("确认删除此好友吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteFriend(friendId);
                    }
                }).setNegativeButton("取消", null)
                .show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so the list and badge refresh after returning from
        // other screens.
        getList();
        getNumber();
    }

    /**
     * 新朋友的未通过过的人数
     */
    private void getNumber() {
        LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", loginData.RyUserId);
        // Only the size of the list returned for status "11" is used, as the badge number.
        maps.put("friendShipStatus", "11");
        APIWrapper.getInstance()
                .getFriendList(maps)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<BookData>>() {
                    @Override
                    public void success(List<BookData> datum) {
                        // An empty result hides the badge instead of showing "0".
                        if (!datum.isEmpty()) {
                            tvNum.setText(String.valueOf(datum.size()));
                            tvNum.setVisibility(View.VISIBLE);
                        } else {
                            tvNum.setText("");
                            tvNum.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private void getList() {
        LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", loginData.RyUserId);
        maps.put("friendShipStatus", "20");
        APIWrapper.getInstance()
                .getFriendList(maps)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<BookData>>() {
                    @Override
                    public void success(List<BookData> datum) {
                        // mList is refilled in place with the new response before the sorted copy
                        // is rebuilt.
                        if (!mList.isEmpty()) {
                            mList.clear();
                        }
                        mList.addAll(datum);
                        fillSourceDataList();
                        updateAdapter();
                    }
                }));
    }

    private void fillSourceDataList() {
        if (mList != null && mList.size() > 0) {
            // filledData returns new objects. The loop then writes the same name choice, friendId
            // and headPic onto each copy, index by index, so it must run before sorting.
            mSourceList = filledData(mList);
            for (int i = 0; i < mList.size(); i++) {
                mSourceList.get(i).nickName = TextUtils.isEmpty(mList.get(i).displayName) ? mList.get(i).nickName : mList.get(i).displayName;
                mSourceList.get(i).friendId = mList.get(i).friendId;
                mSourceList.get(i).headPic = mList.get(i).headPic;
            }
            //对数据进行排序
            Collections.sort(mSourceList, pinyinComparator);
        } else {
            // An empty response clears the shown list, so the adapter ends up empty.
            mSourceList.clear();
        }
    }

    private void updateAdapter() {
        // The adapter gets the current mSourceList reference on every update, because
        // fillSourceDataList may replace the list object.
        mAdapter.setData(mSourceList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除好友
     *
     * @param friendId
     */
    private void deleteFriend(String friendId) {
        LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", loginData.RyUserId);
        maps.put("friendId", friendId);
        APIWrapper.getInstance()
                .delete(maps)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        // On true the list is fetched again so the deleted friend disappears; on
                        // false only a message is shown.
                        if (data) {
                            showMessage("删除成功");
                            getList();
                        } else {
                            showMessage("删除失败");
                        }
                    }
                }));
    }

    /**
     * view的点击事件方法
     *
     * @param view
     */
    @OnClick({R.id.tv_new_friend, R.id.tv_add_friend, R.id.tv_search_friend, R.id.tv_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_friend: //新的朋友
                startAct(getFragment(), NewFriendActivity.class);
                break;
            case R.id.tv_add_friend: //添加朋友
                startAct(getFragment(), AddFriendActivity.class);
                break;
            case R.id.tv_search_friend: //搜索朋友
                startAct(getFragment(), SearchFriendActivity.class);
                break;
            case R.id.tv_group: //群聊
                startAct(getFragment(), GroupListActivity.class);
                break;
        }
    }

    /**
     * 为列表填充数据，并生成首字母索引
     *
     * @param date
     * @return
     */
    private List<BookData> filledData(List<BookData> date) {
        List<BookData> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            // The copy takes its index from the source row, but the index is overwritten below.
            BookData sortModel = new BookData(date.get(i).friendId,
                    TextUtils.isEmpty(date.get(i).displayName) ? date.get(i).nickName : date.get(i).displayName,
                    date.get(i).index, date.get(i).headPic);
            String pinyin = null;

            // The pinyin comes from the first character of the chosen name. When both names are
            // empty, the chat SDK's cached UserInfo name is used instead, and a missing cache
            // entry leaves pinyin null.
            if (!TextUtils.isEmpty(TextUtils.isEmpty(date.get(i).displayName) ? date.get(i).nickName : date.get(i).displayName)) {
                pinyin = Pinyin.toPinyin(TextUtils.isEmpty(date.get(i).displayName) ? date.get(i).nickName.charAt(0) : date.get(i).displayName.charAt(0));
            } else {
                UserInfo userCache = RongUserInfoManager.getInstance().getUserInfo(date.get(i).friendId);
                if (userCache != null && !userCache.getName().equals("")) {
                    pinyin = Pinyin.toPinyin(userCache.getName().charAt(0));
                }
            }

            String sortString;
            // The first pinyin letter is uppercased: pinyin "zhang" gives "Z". A null or empty
            // pinyin gives "#".
            if (!TextUtils.isEmpty(pinyin)) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "#";
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.index = sortString;
            } else {
                sortModel.index = "#";
            }
            Log.d(TAG, "filledData:  p>>>" + pinyin);
            Log.d(TAG, "filledData: s>>>" + sortString);
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Scrolls the first entry whose index matches the touched letter, ignoring case, to the
        // top with no offset. If nothing matches, the list stays where it is.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
        for (int index = 0; index < mSourceList.size(); index++) {
            if (mSourceList.get(index).index.equalsIgnoreCase(s)) {
                layoutManager.scrollToPositionWithOffset(index, 0);
                return;
            }
        }
    }
}
