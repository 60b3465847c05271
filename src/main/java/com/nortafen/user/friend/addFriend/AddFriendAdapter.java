/*
 * Renders each AddFriendData row in the add-friend list: an avatar loaded through Glide from the
 * image host plus headPicpath with a default image on error, the name, the account text, and an
 * action button whose label and background follow status. Button clicks are forwarded to the
 * listener given to setOnItemDetailClickListener, which has to be set before any row is clicked.
 */
package com.nortafen.user.friend.addFriend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;

public class AddFriendAdapter extends RecyclerViewAdapter<AddFriendData> {

    private Context mContext;

    public AddFriendAdapter(Context context) {
        super(R.layout.item_add_friend_layout);
        mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder viewHolder, final AddFriendData data, int dataPosition) {
        //头像
        Glide.with(mContext)
                .load("https://oss.app.example/" + data.headPicpath)
                .apply(new RequestOptions()
                        .error(R.mipmap.head_portrait_default))
                .into((ImageView) viewHolder.getView(R.id.item_new_friend_iv_user_img));
        // 姓名
        viewHolder.setTextView(R.id.item_new_friend_tv_name, data.name);

        // 账号
        viewHolder.setTextView(R.id.item_new_friend_tv_number, "示例号：" + data.account);

        //好友状态
        TextView tvAdd = (TextView) viewHolder.getView(R.id.item_new_friend_tv_add);

        // Status 0 shows 添加, 10 shows 已申请, and 20 shows 已添加; 10 and 20 share the second
        // background. Any other value leaves the label and background that the recycled view last
        // had.
        if (data.status.equals("0")) {
            tvAdd.setText("添加");
            tvAdd.setBackground(mContext.getResources().getDrawable(R.drawable.button_login));
        } else if (data.status.equals("10")) {
            tvAdd.setText("已申请");
            tvAdd.setBackground(mContext.getResources().getDrawable(R.drawable.button_add_score));
        } else if (data.status.equals("20")) {
            tvAdd.setBackground(mContext.getResources().getDrawable(R.drawable.button_add_score));
            tvAdd.setText("已添加");
        }
        //点击事件
        viewHolder.setOnClickListener(R.id.item_new_friend_tv_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured data is this row's item, so the click reports the entry that the
                // button belongs to.
                listener.detailOnClick(data);
            }
        });
    }

    /**
     * 条目点击监听
     */
    private onItemDetailClickListener listener;

    /**
     * 设置条目点击监听
     */
    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

    public interface onItemDetailClickListener {
        void detailOnClick(AddFriendData data);
    }
}
