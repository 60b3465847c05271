// Stand-in for the RongCloud IMKit conversation list: the client's conversations of the types
// named in the Uri's query, each row a portrait, the name from the user/group info cache (or the
// id until the app's provider answers), the last message and the unread count. Clicks go to the
// app's ConversationListBehaviorListener first; a row it leaves alone opens the conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private Uri mUri;
    private List<Conversation> mList = new ArrayList<>();
    private BaseAdapter mAdapter;
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public Conversation getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(parent.getContext(), mList.get(position));
            }
        };
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = mList.get(position);
                RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
                if (l == null || !l.onConversationClick(view.getContext(), view, new UIConversation(c.getConversationType(), c.getTargetId(), title(c)))) {
                    RongIM.getInstance().startConversation(view.getContext(), c.getConversationType(), c.getTargetId(), title(c));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = mList.get(position);
                RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
                return l != null && l.onConversationLongClick(view.getContext(), view, new UIConversation(c.getConversationType(), c.getTargetId(), title(c)));
            }
        });
        RongIMClient.getInstance().addChangeListener(mRefresh);
        refresh();
        return list;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(mRefresh);
        super.onDestroyView();
    }

    private void refresh() {
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            // Only whether a type's query parameter is present counts here; its value is ignored,
            // unlike IMKit, where true folds that type's conversations into one aggregated row.
            if (mUri != null && mUri.getQueryParameter(t.name().toLowerCase()) != null) types.add(t);
        }
        mList = RongIMClient.getInstance().getConversationList(types.toArray(new Conversation.ConversationType[0]));
        mAdapter.notifyDataSetChanged();
    }

    private View row(Context context, final Conversation c) {
        LinearLayout row = new LinearLayout(context);
        // This stub sets no image on the portrait and reports no long press on it, unlike IMKit,
        // which shows the user's or group's portrait and calls onConversationPortraitLongClick on
        // a long press.
        ImageView portrait = new ImageView(context);
        portrait.setContentDescription("portrait");
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
                if (l != null) l.onConversationPortraitClick(v.getContext(), c.getConversationType(), c.getTargetId());
            }
        });
        row.addView(portrait, new LinearLayout.LayoutParams(96, 96));
        TextView text = new TextView(context);
        text.setText(title(c) + "\n" + c.getLatestText());
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView unread = new TextView(context);
        unread.setText(String.valueOf(c.getUnreadMessageCount()));
        unread.setVisibility(c.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        row.addView(unread);
        return row;
    }

    /** The user's or group's cached name; the id while the app's provider has not answered. */
    private static String title(Conversation c) {
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = RongUserInfoManager.getInstance().getGroupInfo(c.getTargetId());
            return g == null ? c.getTargetId() : g.getName();
        }
        UserInfo u = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
        return u == null ? c.getTargetId() : u.getName();
    }
}
