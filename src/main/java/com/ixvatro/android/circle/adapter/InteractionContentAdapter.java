/*
 * Binds feed posts to a RecyclerView row layout. The row's controls change with the adapter's
 * mode, with whether the post belongs to the given user id, and with the list type string. Each
 * post's enclosures are split into image thumbnails, a video cover and a video flag. Navigation
 * clicks go to ItemOnClickListener, and post actions go to InteractionClickListener, with praise
 * and follow first passing a login check that can post a login event instead. The scroll listener
 * is added when the adapter is attached to a RecyclerView and removed when it is detached, and it
 * forwards scroll deltas to ItemOnClickListener.
 */
package com.ixvatro.android.circle.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvatro.android.circle.R;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.EnclosuresData;
import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表。mode: TYPE_CONTENT 动态（他人的动态可关注），TYPE_COLLECT 收藏（可取消收藏，红包动态列表也用它），
 * TYPE_MINE 我的动态。自己的动态可删除；type 为 "商家动态" 时显示进店。
 */
public class InteractionContentAdapter extends RecyclerView.Adapter<InteractionContentAdapter.Holder> {
    /**
     * Mode values passed to the constructor. They decide whether the follow button (TYPE_CONTENT
     * only) and the cancel button (TYPE_COLLECT only) can show.
     */
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_COLLECT = 1;
    public static final int TYPE_MINE = 2;

    private final int mMode;
    /**
     * Compared with "商家动态" to decide whether the shop button shows.
     */
    private final String mType;
    /**
     * Compared with each post's hostUserId to decide whether the post is the user's own.
     */
    private final String mUserId;
    private List<InteractionListData> mList = new ArrayList<>();
    private ItemOnClickListener mItemOnClickListener;
    private InteractionClickListener mInteractionClickListener;

    public InteractionContentAdapter(int mode, String type, String userId) {
        this.mMode = mode;
        this.mType = type;
        this.mUserId = userId;
    }

    public void setData(List<InteractionListData> list) {
        // Null becomes an empty list; otherwise the caller's list is kept by reference, and add,
        // remove and addData change it.
        mList = list == null ? new ArrayList<InteractionListData>() : list;
        notifyDataSetChanged();
    }

    public void addData(List<InteractionListData> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 新发布的动态放到最前
     */
    public void add(InteractionListData data) {
        // Inserting at 0 shifts every existing item down by one, so positions saved before the
        // call are out of date afterwards.
        mList.add(0, data);
        notifyItemInserted(0);
    }

    public void remove(InteractionListData data) {
        // indexOf matches with equals and only the first match is removed; the call does nothing
        // if the item is absent.
        int position = mList.indexOf(data);
        if (position >= 0) {
            mList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.mItemOnClickListener = listener;
    }

    public void setInteractionClickListener(InteractionClickListener listener) {
        this.mInteractionClickListener = listener;
    }

    /**
     * Adds nothing of its own and only forwards deltas when an item listener is set.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mItemOnClickListener != null) {
                mItemOnClickListener.scroll(dx, dy);
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing the listener here means no callbacks arrive from a RecyclerView this adapter
        // has left.
        recyclerView.removeOnScrollListener(mScrollListener);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_item_content, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final InteractionListData data = mList.get(position);
        String imageHost = ConfigurationImpl.get().getApiLoadImage();
        Glide.with(holder.ivAvatar.getContext())
                .load(imageHost + data.headPicture)
                .apply(new RequestOptions().placeholder(R.mipmap.interaction_icon_default).error(R.mipmap.interaction_icon_default))
                .into(holder.ivAvatar);
        holder.tvName.setText(data.nickName);
        holder.tvTime.setText(data.createTime);
        holder.tvContent.setText(data.content);
        holder.tvPraise.setText(String.valueOf(data.praiseCount));
        holder.tvPraise.setSelected(data.isPraise);
        holder.tvComment.setText(String.valueOf(data.remarkCount));

        // TextUtils.equals counts two nulls as equal, so a post with no host id counts as own when
        // mUserId is also null.
        boolean isOwn = TextUtils.equals(data.hostUserId, mUserId);
        boolean isFollow = "1".equals(data.isFollow);
        // Follow shows only in TYPE_CONTENT and only on other users' posts. For example, in
        // TYPE_COLLECT it is always hidden.
        holder.tvFollow.setVisibility(mMode == TYPE_CONTENT && !isOwn ? View.VISIBLE : View.GONE);
        holder.tvFollow.setText(isFollow ? "已关注" : "+关注");
        // Delete depends only on ownership, so it can show in any mode.
        holder.tvDelete.setVisibility(isOwn ? View.VISIBLE : View.GONE);
        holder.tvCancel.setVisibility(mMode == TYPE_COLLECT ? View.VISIBLE : View.GONE);
        holder.tvShop.setVisibility("商家动态".equals(mType) ? View.VISIBLE : View.GONE);
        // The red packet button needs both isRP equal to "1" and a non-empty packet id.
        holder.tvRedPacket.setVisibility("1".equals(data.isRP) && !TextUtils.isEmpty(data.redPackageId) ? View.VISIBLE : View.GONE);

        // 图片：点开大图（图片名，大图页按 getApiLoadImage() 补全）；视频：显示封面，点开播放
        holder.llImages.removeAllViews();
        // Final so the click handlers can hand the full list to the gallery.
        final ArrayList<String> images = new ArrayList<>();
        String cover = null;
        boolean hasVideo = false;
        if (data.enclosures != null) {
            for (EnclosuresData enclosure : data.enclosures) {
                // Enclosure types other than IMAGE, CAPTURE and VIDEO are ignored. If there are
                // several CAPTURE entries, the last one becomes the cover.
                if ("IMAGE".equals(enclosure.enclosureType)) {
                    images.add(enclosure.url);
                } else if ("CAPTURE".equals(enclosure.enclosureType)) {
                    cover = enclosure.url;
                } else if ("VIDEO".equals(enclosure.enclosureType)) {
                    hasVideo = true;
                }
            }
        }
        // Thumbnails are 90dp squares with a right margin of one fifteenth of that size; at a
        // density of 3.0 that gives 270px squares with 18px margins.
        int size = (int) (90 * holder.itemView.getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            final int index = i;
            ImageView imageView = new ImageView(holder.itemView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 15;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(imageView.getContext()).load(imageHost + images.get(i)).apply(new RequestOptions().placeholder(R.mipmap.img_default)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), PhotoGalleryActivity.class);
                    // The gallery opens at the tapped thumbnail's index within the post's image
                    // list.
                    intent.putExtra("Data", new PhotoGalleryData(false, index, images));
                    v.getContext().startActivity(intent);
                }
            });
            holder.llImages.addView(imageView);
        }
        holder.llImages.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        holder.ivPlay.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        // The cover is loaded into the play view only when the post has a video.
        if (hasVideo) {
            Glide.with(holder.ivPlay.getContext()).load(imageHost + cover).apply(new RequestOptions().placeholder(R.mipmap.img_default)).into(holder.ivPlay);
        }

        // Tapping the row and tapping the comment count both open the post through onItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.onItemClick(data);
            }
        });
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.onItemClick(data);
            }
        });
        View.OnClickListener avatarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.avatar(data);
            }
        };
        // The avatar and the name share one listener.
        holder.ivAvatar.setOnClickListener(avatarClick);
        holder.tvName.setOnClickListener(avatarClick);
        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.play(data);
            }
        });
        holder.tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.goShop(data);
            }
        });
        holder.tvRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event key is the enum ordinal and the value is the packet id, which tells
                // the receiver which packet to claim.
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_GET_RED_PACKET.ordinal(), data.redPackageId));
            }
        });
        holder.tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedOut()) {
                    return;
                }
                // The position is read at click time, because earlier inserts or removals may have
                // moved the item since it was bound. The third argument is the new praise state,
                // the opposite of the current one.
                mInteractionClickListener.praise(data, holder.getAdapterPosition(), !data.isPraise);
            }
        });
        holder.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedOut()) {
                    return;
                }
                // Passes the state being requested: true when the post is not followed yet.
                mInteractionClickListener.follow(data, !"1".equals(data.isFollow));
            }
        });
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInteractionClickListener.share(data);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInteractionClickListener.delete(data);
            }
        });
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInteractionClickListener.cancel(data);
            }
        });
    }

    /**
     * 未登录（用户 id 为 "0"）时发登录事件
     */
    private static boolean isLoggedOut() {
        // A missing user counts as logged out, in the same way as the id "0".
        if (InteractionConfig.getInstance().getUser() == null || "0".equals(InteractionConfig.getInstance().getUser().id)) {
            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
            return true;
        }
        return false;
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
        LinearLayout llImages;
        ImageView ivPlay;
        TextView tvFollow;
        TextView tvPraise;
        TextView tvComment;
        TextView tvShare;
        TextView tvDelete;
        TextView tvCancel;
        TextView tvShop;
        TextView tvRedPacket;

        Holder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.item_interaction_content_iv_avatar);
            tvName = itemView.findViewById(R.id.item_interaction_content_tv_name);
            tvTime = itemView.findViewById(R.id.item_interaction_content_tv_time);
            tvContent = itemView.findViewById(R.id.item_interaction_content_tv_content);
            llImages = itemView.findViewById(R.id.item_interaction_content_ll_images);
            ivPlay = itemView.findViewById(R.id.item_interaction_content_iv_play);
            tvFollow = itemView.findViewById(R.id.item_interaction_content_tv_follow);
            tvPraise = itemView.findViewById(R.id.item_interaction_content_tv_praise);
            tvComment = itemView.findViewById(R.id.item_interaction_content_tv_comment);
            tvShare = itemView.findViewById(R.id.item_interaction_content_tv_share);
            tvDelete = itemView.findViewById(R.id.item_interaction_content_tv_delete);
            tvCancel = itemView.findViewById(R.id.item_interaction_content_tv_cancel);
            tvShop = itemView.findViewById(R.id.item_interaction_content_tv_shop);
            tvRedPacket = itemView.findViewById(R.id.item_interaction_content_tv_red_packet);
        }
    }

    /**
     * 条目的跳转：详情、头像、视频、进店、列表滚动
     */
    public interface ItemOnClickListener {
        void onItemClick(InteractionListData data);

        void avatar(InteractionListData data);

        void play(InteractionListData data);

        void goShop(InteractionListData data);

        /**
         * Gets the dx and dy of every scroll of an attached RecyclerView.
         */
        void scroll(int dx, int dy);
    }

    /**
     * 条目的操作：点赞、关注、分享、删除、取消收藏
     */
    public interface InteractionClickListener {
        /**
         * position is the adapter position at click time, and praise is the requested new state.
         */
        void praise(InteractionListData data, int position, boolean praise);

        /**
         * follow is the requested new state, not the current one.
         */
        void follow(InteractionListData data, boolean follow);

        void share(InteractionListData data);

        void delete(InteractionListData data);

        void cancel(InteractionListData data);
    }
}
