/*
 * Shows MessageData entries as rows of item_message_layout and slides and fades rows in with an
 * entry animation. setData replaces the backing list with the caller's list, and addData appends
 * to whatever list is current; both ignore null and redraw every row. Each bound row gets the
 * created time, title, summary and a Glide image. Its detail text forwards the entry to the
 * listener set by setOnItemDetailClickListener, if one is set.
 */
package com.nortafen.user.me.message.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.me.message.entity.MessageData;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<MessageData> mList = new ArrayList<>();
    private Context mContext;

    public MessageAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * After setData the adapter holds the caller's list object itself, so later addData calls
     * append into that same list.
     */
    public void setData(List<MessageData> data) {
        // A null argument leaves both the current data and the display unchanged.
        if (data != null) {
            mList.clear();
            this.mList = data;
            notifyDataSetChanged();
        }
    }

    public void addData(List<MessageData> data) {
        if (data != null) {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Highest position that has already run its entry animation. Starting at -1 lets position 0
     * animate.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Once this is true, runEnterAnimation returns at once, so no row animates again.
     */
    private boolean animationsLocked = false;
    /**
     * While this is true, each row's animation start is delayed in proportion to its position.
     */
    private boolean delayEnterAnimation = true;

    /**
     * 设置item出现的动画
     */
    private void runEnterAnimation(View viewToAnimate, int position) {
        // The lock is set when any entry animation ends, so only rows bound while the first
        // animations are still running slide in.
        if (animationsLocked) return;

        // Only positions beyond the highest animated one animate, so rebinding an earlier row, for
        // example when scrolling back up, shows it in place.
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // The row starts 500 pixels below its place and fully transparent, then rises and
            // fades in over 700 ms. With the delay, position 5 starts after 20 * 5 = 100 ms.
            viewToAnimate.setTranslationY(500);
            viewToAnimate.setAlpha(0f);
            viewToAnimate.animate()
                    .translationY(0)
                    .alpha(1f)
                    .setStartDelay(delayEnterAnimation ? 20 * (position) : 0)
                    .setInterpolator(new DecelerateInterpolator(.5f))
                    .setDuration(700)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationsLocked = true;
                        }
                    })
                    .start();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(mInflater.inflate(R.layout.item_message_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        // The entry is captured as final, so the click listener below sends the entry from this
        // bind and not one from a later recycled position.
        final MessageData data = mList.get(position);
        runEnterAnimation(holder.itemView, position);
        viewHolder.itemMessageTvCreated.setText(data.createTime);
        viewHolder.itemMessageTvTitle.setText(data.title);
        viewHolder.itemMessageTvSummary.setText(data.remark);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_default);
        options.centerCrop();
        // The image address is the base URL plus data.picture plus a 300 by 300 resize query, and
        // the placeholder shows until the image loads.
        Glide.with(mContext).load("https://oss.shop-images.example/" + data.picture+"?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(options).into(viewHolder.itemMessageIvImage);

        viewHolder.itemMessageTvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the detail text are ignored while no listener is set.
                if (listener != null) {
                    listener.detailOnClick(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * ButterKnife fills these fields from the row view inside the constructor, so they are already
     * set when onCreateViewHolder returns the holder.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_message_tv_created)
        TextView itemMessageTvCreated;
        @BindView(R.id.item_message_tv_title)
        TextView itemMessageTvTitle;
        @BindView(R.id.item_message_iv_image)
        ImageView itemMessageIvImage;
        @BindView(R.id.item_message_tv_summary)
        TextView itemMessageTvSummary;
        @BindView(R.id.item_message_tv_detail)
        TextView itemMessageTvDetail;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the MessageData of the row whose detail text was tapped.
     */
    public interface onItemDetailClickListener {
        void detailOnClick(MessageData data);
    }

    private onItemDetailClickListener listener;

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }
}
