/*
 * Binds a list of comments to a RecyclerView. Each row shows the avatar, name, time and text,
 * followed by one CommentTextView per reply. Taps and long presses on a comment's text go to an
 * optional ParentContentOnClickListener, while reply views get the CommentOnClickListener passed
 * to the constructor. The list is replaced with setDatas and extended with addDatas, and both
 * refresh the whole list.
 */
package com.ixvatro.android.circle.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvatro.android.circle.R;
import com.ixvatro.android.circle.entity.InteractionCommentList;
import com.ixvatro.android.circle.entity.InteractionCommentReplyList;
import com.ixvatro.android.circle.widget.CommentTextView;
import com.ixvatro.android.config.ConfigurationImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表：每条评论下列出它的回复（CommentTextView）
 */
public class InteractionCommentAdapter extends RecyclerView.Adapter<InteractionCommentAdapter.Holder> {
    /**
     * The same listener is given to every reply view in every row.
     */
    private final CommentTextView.CommentOnClickListener mCommentOnClickListener;
    private final Activity mActivity;
    private List<InteractionCommentList> mList = new ArrayList<>();
    private ParentContentOnClickListener mParentContentOnClickListener;

    public InteractionCommentAdapter(CommentTextView.CommentOnClickListener listener, Activity activity) {
        this.mCommentOnClickListener = listener;
        this.mActivity = activity;
    }

    public void setDatas(List<InteractionCommentList> list) {
        // Null becomes an empty list. Otherwise the caller's list is kept by reference, so later
        // addDatas calls append to that same list.
        mList = list == null ? new ArrayList<InteractionCommentList>() : list;
        notifyDataSetChanged();
    }

    public void addDatas(List<InteractionCommentList> list) {
        // Appends to the current list and redraws every row.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setParentContentOnClick(ParentContentOnClickListener listener) {
        this.mParentContentOnClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mActivity).inflate(R.layout.interaction_item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final InteractionCommentList data = mList.get(position);
        // Avatars are loaded from the configured image host plus the stored picture name, with the
        // default icon used while loading and on failure.
        Glide.with(mActivity)
                .load(ConfigurationImpl.get().getApiLoadImage() + data.headPicture)
                .apply(new RequestOptions().placeholder(R.mipmap.interaction_icon_default).error(R.mipmap.interaction_icon_default))
                .into(holder.ivAvatar);
        holder.tvName.setText(data.nickName);
        holder.tvTime.setText(data.createTime);
        holder.tvContent.setText(data.comment);
        // Listeners are set again on every bind because holders are recycled and must point to the
        // comment now shown.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParentContentOnClickListener != null) {
                    mParentContentOnClickListener.parentContentOnClick(data);
                }
            }
        });
        holder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press counts as handled only when a listener is set and returns true;
                // the default implementation returns false.
                return mParentContentOnClickListener != null && mParentContentOnClickListener.parentContentLongClick(v, data);
            }
        });
        // A recycled holder still holds the previous comment's replies, so they are cleared first.
        holder.llReply.removeAllViews();
        if (data.replyList != null) {
            for (InteractionCommentReplyList reply : data.replyList) {
                CommentTextView textView = new CommentTextView(mActivity);
                textView.setReply(reply, mCommentOnClickListener);
                holder.llReply.addView(textView);
            }
        }
        // The reply container is hidden when the comment has no replies, including when replyList
        // is null.
        holder.llReply.setVisibility(holder.llReply.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        LinearLayout llReply;

        Holder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.item_interaction_comment_iv_avatar);
            tvName = itemView.findViewById(R.id.item_interaction_comment_tv_name);
            tvTime = itemView.findViewById(R.id.item_interaction_comment_tv_time);
            tvContent = itemView.findViewById(R.id.item_interaction_comment_tv_content);
            llReply = itemView.findViewById(R.id.item_interaction_comment_ll_reply);
        }
    }

    /**
     * 点击评论（回复它）；长按评论默认不处理
     */
    public abstract static class ParentContentOnClickListener {
        /**
         * Called with the tapped comment; per the class note it is used to reply to that comment.
         */
        public abstract void parentContentOnClick(InteractionCommentList comment);

        /**
         * Subclasses override this only if they handle long presses; returning true consumes the
         * event.
         */
        public boolean parentContentLongClick(View v, InteractionCommentList comment) {
            return false;
        }
    }
}
