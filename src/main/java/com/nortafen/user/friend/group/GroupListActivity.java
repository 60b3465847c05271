/*
 * Loads the logged-in user's groups once in onCreate and shows each as a row of image and name;
 * tapping a row opens that group's RongIM chat with its name as title. The list comes from a
 * separate chat host, through an API client built for that request instead of the shared
 * APIWrapper one. An empty or missing group list shows the no-result view.
 */
package com.nortafen.user.friend.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.API;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.friend.entity.GroupData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;

/**
 * 群聊: my groups (groupchat/queryGroups on the chat host); a row opens the group conversation.
 */
public class GroupListActivity extends CommonActivity {

    private View vNo;
    private GroupAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        vNo = findViewById(R.id.group_list_no);
        RecyclerView rvList = (RecyclerView) findViewById(R.id.group_list_rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupAdapter();
        rvList.setAdapter(mAdapter);
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // Needs a stored login; getLogin() returns null when none is cached.
        map.put("userId", AppDiskCache.getLogin().RyUserId);
        // A new client is made on each call with this fixed chat host, because APIWrapper's shared
        // instance is bound to the configured base URL.
        HttpFactory.creatHttp(API.class, "https://www.app.example/api/chat/")
                .getGroupList(map)
                .compose(HttpSubscriber.<GroupData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<GroupData>() {
                    @Override
                    public void success(GroupData data) {
                        // A missing groups field becomes an empty list, so the empty view and the
                        // adapter both work without a null check.
                        List<GroupData.Group> groups = data.groups == null ? new ArrayList<GroupData.Group>() : data.groups;
                        vNo.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.setData(groups);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // On failure only a message is shown; the list and the no-result view are
                        // left as they were.
                        showMessage(e.getMessage());
                    }
                }));
    }

    class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {
        private List<GroupData.Group> datas = new ArrayList<>();

        void setData(List<GroupData.Group> datas) {
            // Stores the given list directly; getList always passes a non-null one.
            this.datas = datas;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_item_fans_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Final so the click listener below can open this row's group.
            final GroupData.Group group = datas.get(position);
            holder.name.setText(group.groupName);
            // groupImage is always appended to the image host, unlike BookAdapter, which keeps
            // full http URLs; a failed load shows the default portrait.
            Glide.with(GroupListActivity.this)
                    .load("https://oss.app.example/" + group.groupImage)
                    .apply(new RequestOptions().error(R.mipmap.head_portrait_default))
                    .into(holder.avatar);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the id and name of the group captured for this row when it was bound.
                    RongIM.getInstance().startGroupChat(GroupListActivity.this, group.groupId, group.groupName);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Looks up the same view ids as BookAdapter's holder, since both inflate the fans row
         * layout.
         */
        class Holder extends RecyclerView.ViewHolder {
            ImageView avatar;
            TextView name;

            Holder(View itemView) {
                super(itemView);
                avatar = (ImageView) itemView.findViewById(R.id.item_interaction_fans_iv_avatar);
                name = (TextView) itemView.findViewById(R.id.item_interaction_fans_tv_name);
            }
        }
    }
}
