/*
 * Binds each friend request to a row of item_add_friend_layout, whose layout id is passed to the
 * base RecyclerViewAdapter. setItemData loads the avatar, fills the name and message, and styles
 * the action label by friendShipStatus. It then attaches a button click and a row long-press that
 * hand the request to the onItemListener, which NewFriendActivity implements.
 */
package com.nortafen.user.friend.newFriend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.nortafen.user.R;
import com.nortafen.user.friend.newFriend.entity.NewFriendData;

/**
 * Friend requests: a request waiting for me ("11") can be accepted with the row's button; a long
 * press hands the request to the listener (ignore / delete).
 */
public class NewFriendAdapter extends RecyclerViewAdapter<NewFriendData> {

    /**
     * Used both for Glide loads and for reading the label background drawables.
     */
    private Context mContext;
    private onItemListener listener;

    public NewFriendAdapter(Context context) {
        super(R.layout.item_add_friend_layout);
        mContext = context;
    }

    public void setOnItemListener(onItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setItemData(ViewHolder viewHolder, final NewFriendData data, int dataPosition) {
        // The headPic path is appended to a fixed host; if the load fails, the default head
        // portrait is shown.
        Glide.with(mContext)
                .load("https://oss.app.example/" + data.headPic)
                .apply(new RequestOptions().error(R.mipmap.head_portrait_default))
                .into((ImageView) viewHolder.getView(R.id.item_new_friend_iv_user_img));
        viewHolder.setTextView(R.id.item_new_friend_tv_name, data.nickName);
        // A null message is shown as empty text.
        viewHolder.setTextView(R.id.item_new_friend_tv_number, data.message == null ? "" : data.message);

        TextView tvAdd = (TextView) viewHolder.getView(R.id.item_new_friend_tv_add);
        // Every branch sets both the text and the background, so a reused row never keeps another
        // row's label. Any status other than "11" or "20", null included, takes the last branch.
        if ("11".equals(data.friendShipStatus)) {
            tvAdd.setText("接受");
            tvAdd.setBackground(mContext.getResources().getDrawable(R.drawable.button_login));
        } else if ("20".equals(data.friendShipStatus)) {
            tvAdd.setText("已添加");
            tvAdd.setBackground(mContext.getResources().getDrawable(R.drawable.button_add_score));
        } else {
            tvAdd.setText("已申请");
            tvAdd.setBackground(mContext.getResources().getDrawable(R.drawable.button_add_score));
        }
        viewHolder.setOnClickListener(R.id.item_new_friend_tv_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is checked again at click time, so the button does nothing in every
                // other status.
                if ("11".equals(data.friendShipStatus)) {
                    listener.agree(data);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.longClick(data);
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });
    }

    /**
     * agree is called only for a "11" row's button; longClick is called for any row.
     */
    public interface onItemListener {
        void agree(NewFriendData data);

        void longClick(NewFriendData data);
    }
}
