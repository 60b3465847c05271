/*
 * A RecyclerView adapter for a feed of video posts. Each bind resolves the item's video URL,
 * queues a preload, sets up the row's VideoView, fills in the author and the counts, and wires the
 * follow button. The ViewHolder handles taps on like, avatar, share, comments, add-comment and
 * goods, and passes the item to an InteractionClickListener. Several actions first check for a
 * user id of "0". In that case they post an INTERACTION_LOGIN event on EventBus and do nothing
 * else. The adapter, its holders and the follow replies all share mDatas.
 */
package com.ixvatro.android.circle.videoPlay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvatro.android.circle.R;
import com.ixvatro.android.circle.common.InteractionAPIWrapper;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.EnclosuresData;
import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.circle.entity.InteractionUserData;
import com.ixvatro.android.circle.utils.AnimatorUtil;
import com.ixvatro.android.circle.utils.PreloadManager;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.AndroidMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This holds the caller's list itself. addDatas appends into that same list.
     */
    private List<InteractionListData> mDatas;
    private InteractionClickListener interactionClickListener;

    public VideoAdapter(Context mContext) {
        this.mContext = mContext;
        // This configuration is process-wide through VideoViewManager. onBindViewHolder still sets
        // an ExoMediaPlayerFactory on each row's view.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                //使用AndroidMediaPlayer解码
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build());
    }

    /**
     * Replaces the list and redraws all rows. A null list shows no rows, because getItemCount then
     * returns 0.
     */
    public void setmDatas(List<InteractionListData> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Does nothing while mDatas is null, and sends no change notification itself.
     */
    public void addDatas(List<InteractionListData> data) {
        if (mDatas != null) {
            this.mDatas.addAll(data);
        }
    }

    @Override
    @NonNull
    public VideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false so that RecyclerView can attach the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // data is captured at bind time and used by the follow listener below.
        final InteractionListData data = mDatas.get(position);
        // When several enclosures are of type VIDEO, the last one in the list is used.
        String videoPath = "";
        for (EnclosuresData ed : data.enclosures) {
            if (ed.enclosureType.equals("VIDEO")) {
                videoPath = ed.url;
            }
        }
        Log.e("vieoPath=========",videoPath);
        // A path containing "emulated" is used as it is, as a file path on device storage. Any
        // other path gets the image base URL in front; for example, "v/a.mp4" becomes base +
        // "v/a.mp4".
        if(!videoPath.contains("emulated")){
            videoPath = ConfigurationImpl.get().getApiLoadImage() + videoPath;
        }

        //添加预加载任务
        PreloadManager.getInstance(mContext).addPreloadTask(videoPath, position);
        StandardVideoController controller = new StandardVideoController(mContext);
        holder.videoView.setUrl(videoPath);
        // Looping restarts the video at its end, so a visible row keeps playing.
        holder.videoView.setLooping(true);
        holder.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        holder.videoView.setVideoController(controller);
        holder.videoView.setScreenScaleType(0);
        holder.controller.getThumb();
        // The holder's controller is created once per row and reused each time that row is bound.
        holder.videoView.setVideoController(holder.controller);
        holder.title.setText(data.content);
        holder.name.setText(data.nickName);
        holder.fans.setText(data.fansNumber + "个粉丝");
        // Concatenating with "" turns the int into text; setText(int) would treat the number as a
        // resource id.
        holder.likeCount.setText("" + data.praiseCount);
        holder.msgCount.setText("" + data.remarkCount);
        // The avatar URL is always the fixed base address plus headPicture, with no local-path
        // check as is done for the video.
        Glide.with(mContext).load("http://www.shop.example:80/images/" + data.headPicture).into(holder.header);
        // isFollow "1" marks the button as selected, and null or any other value unselects it.
        // Both branches set the state, because recycled holders would otherwise keep the previous
        // item's state.
        if (data.isFollow != null && data.isFollow.equals("1")) {
            holder.focus.setSelected(true);
        } else {
            holder.focus.setSelected(false);
        }
        // The goods entry shows only when isGoods is "1".
        if (data.isGoods != null && data.isGoods.equals("1")) {
            holder.llShopcar.setVisibility(View.VISIBLE);
        } else {
            holder.llShopcar.setVisibility(View.GONE);
        }
        holder.likeCount.setSelected(data.isPraise);

        // The same follow request is sent for both follow and unfollow. Which one happened is read
        // from the item's isFollow flag when the reply arrives.
        holder.focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of "0" means no one is logged in. The tap then only asks for login and
                // sends no request.
                final InteractionUserData userData = InteractionConfig.getInstance().getUser();
                if (userData.id.equals("0")) {
                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                    return;
                }
                // The request carries the followed user's id, name and picture, plus the current
                // user's avatar, name and id.
                Map<String, String> map = new HashMap<>();
                map.put("followId", data.hostUserId);
                map.put("followName", data.nickName);
                map.put("followPicture", data.headPicture);
                map.put("headPicture", userData.avatar);
                map.put("nickName", userData.name);
                map.put("userId", userData.id);
                InteractionAPIWrapper.getInstance().follow(map)
                        .compose(HttpSubscriber.applySchedulers())
                        .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                            @Override
                            public void success(Boolean isSuccess) {
                                // Only a true reply changes the item. A false reply or an error
                                // changes nothing, and the error listener does nothing.
                                if (isSuccess) {
                                    if ("1".equals(data.isFollow)) {
                                        Toast.makeText(mContext, "取消关注", Toast.LENGTH_SHORT).show();
                                        // For example, fansNumber "10" with isFollow "1" becomes
                                        // "9" and "0". Otherwise it becomes "11" and "1".
                                        // Integer.valueOf throws on a count that is not a number.
                                        int fans = Integer.valueOf(data.fansNumber) - 1;
                                        data.fansNumber = "" + fans;
                                        data.isFollow="0";
                                    } else {
                                        Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                                        int fans = Integer.valueOf(data.fansNumber) + 1;
                                        data.fansNumber = "" + fans;
                                        data.isFollow="1";
                                    }
                                    // Rebinds the row so the button state is reread from isFollow.
                                    // The row is looked up by the item's current index in the list.
                                    int index = mDatas.indexOf(data);
                                    if (index >= 0) {
                                        // With the default onBindViewHolder(holder, position,
                                        // payloads), the payload is ignored and the full bind
                                        // above runs again.
                                        notifyItemChanged(index,data);
                                    }
                                }
                            }
                        }, new HttpErrorListener() {
                            @Override
                            public void error(Throwable e) {

                            }
                        }));

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * A non-static inner class, so its click handler reads the adapter's mDatas and
     * interactionClickListener directly. The follow button is not registered here, because
     * onBindViewHolder gives it its own listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public VideoView videoView;
        StandardVideoController controller;
        RoundedImageView header;
        TextView name;
        TextView fans;
        TextView title;
        TextView likeCount;
        TextView msgCount;
        TextView shareCount;
        ImageView focus;
        TextView editText;
        LinearLayout llShopcar;

        public ViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            header = itemView.findViewById(R.id.header);
            name = itemView.findViewById(R.id.name);
            fans = itemView.findViewById(R.id.fans);
            title = itemView.findViewById(R.id.title);
            likeCount = itemView.findViewById(R.id.like_count);
            msgCount = itemView.findViewById(R.id.msg_count);
            shareCount = itemView.findViewById(R.id.share);
            focus = itemView.findViewById(R.id.focus);
            editText = itemView.findViewById(R.id.edit);
            llShopcar = itemView.findViewById(R.id.ll_shopcar);
            header.setOnClickListener(this);
            likeCount.setOnClickListener(this);
            shareCount.setOnClickListener(this);
            header.setOnClickListener(this);
            msgCount.setOnClickListener(this);
            editText.setOnClickListener(this);
            llShopcar.setOnClickListener(this);
            controller = new StandardVideoController(itemView.getContext());
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A like acts only when a listener is set, after the login check. It returns on
            // NO_POSITION, which can happen while the layout is changing.
            if (id == likeCount.getId()) {
                if (null != interactionClickListener) {
                    if(InteractionConfig.getInstance().getUser().id.equals("0")){
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                        return;
                    }
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Pulses the count, flips the selection locally and reports the new state. The
                    // item's isPraise field is not changed here, and the next bind reads it again.
                    AnimatorUtil.scale(v);
                    likeCount.setSelected(!likeCount.isSelected());
                    interactionClickListener.praise(mDatas.get(pos), pos, likeCount.isSelected());
                }
            } else if (id == header.getId()) {
                if (null != interactionClickListener) {
                    // Opening an avatar needs no login.
                    interactionClickListener.avatar(mDatas.get(getAdapterPosition()));

                }
            } else if (id == shareCount.getId()) {
                // Share and comments both require a logged-in user before the listener is called.
                if(InteractionConfig.getInstance().getUser().id.equals("0")){
                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                    return;
                }
                interactionClickListener.share(mDatas.get(getAdapterPosition()));
            } else if (id == msgCount.getId()) {
                if(InteractionConfig.getInstance().getUser().id.equals("0")){
                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                    return;
                }
                interactionClickListener.comments(mDatas.get(getAdapterPosition()), getAdapterPosition());

            } else if (id == editText.getId()) {
                // Adding a comment and opening goods details go straight to the listener without a
                // login check.
                interactionClickListener.addComments(mDatas.get(getAdapterPosition()), getAdapterPosition());

            } else if (id == llShopcar.getId()) {
                interactionClickListener.gotoGoodsDetail(mDatas.get(getAdapterPosition()), getAdapterPosition());

            }
        }
    }

    /**
     * The callbacks get the tapped item, and all but share and avatar also get its adapter
     * position.
     */
    public interface InteractionClickListener {

        void comments(InteractionListData interactionListData, int position);

        void share(InteractionListData interactionListData);

        void avatar(InteractionListData interactionListData);

        void praise(InteractionListData interactionListData, int position, boolean isSelected);

        void addComments(InteractionListData interactionListData, int position);

        void gotoGoodsDetail(InteractionListData interactionListData, int position);
    }

    /**
     * Like and avatar taps are ignored until a listener is set here.
     */
    public void setInteractionClickListener(InteractionClickListener interactionClickListener) {
        this.interactionClickListener = interactionClickListener;
    }
}
