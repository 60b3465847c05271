/*
 * Drives one trend list shown in a RecyclerView. attachRecyclerView wires up an
 * InteractionContentAdapter and a scroll listener, onStart and refresh load page 1, and scrolling
 * to the bottom loads further pages of 20 through InteractInteractionImpl. The presenter is itself
 * the listener of the list request, and the flags isRefresh, isLoading and hasMore tell success
 * and error whether to replace or append rows, and keep two loads from overlapping. Row actions
 * either go to the view for navigation or call the server and then update the row in place. play
 * and share are static and need only an Activity and a trend.
 */
package com.ixvatro.android.circle.present.Impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixvatro.android.circle.R;
import com.ixvatro.android.circle.adapter.InteractionContentAdapter;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.EnclosuresData;
import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.circle.ijkplayer.VideoActivity;
import com.ixvatro.android.circle.model.Impl.InteractInteractionImpl;
import com.ixvatro.android.circle.model.InteractInteraction;
import com.ixvatro.android.circle.present.InteractionContentPresent;
import com.ixvatro.android.circle.videoPlay.VideoPlayActivity;
import com.ixvatro.android.circle.view.InteractionContentView;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 动态列表（好友圈、商家动态）：分页加载，条目的点赞、关注、删除、分享、播放
 */
public class InteractionContentPresentImpl implements InteractionContentPresent, IBaseInteraction.BaseListener<List<InteractionListData>>,
        InteractionContentAdapter.ItemOnClickListener, InteractionContentAdapter.InteractionClickListener {
    private final InteractionContentView mView;
    private final int mTypeId;
    private final String mType;
    private final InteractInteraction mInteraction;
    private InteractionContentAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The 1-based page last requested. It moves forward before a load-more request and steps back
     * if that request fails.
     */
    private int nowPage = 1;
    /**
     * True while the pending request is for page 1, so success replaces the rows instead of
     * appending them.
     */
    private boolean isRefresh = true;
    /**
     * Set before each request and cleared in both success and error; while it is set, no scroll
     * can start another load.
     */
    private boolean isLoading = false;
    /**
     * Cleared only when a later page comes back empty; refresh sets it again.
     */
    private boolean hasMore = true;

    public InteractionContentPresentImpl(InteractionContentView view, int typeId, String type) {
        this.mView = view;
        this.mTypeId = typeId;
        this.mType = type;
        this.mInteraction = new InteractInteractionImpl();
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The adapter receives the current user's id here, so a user must be configured before
        // this method runs.
        mAdapter = new InteractionContentAdapter(InteractionContentAdapter.TYPE_CONTENT, mType, InteractionConfig.getInstance().getUser().id);
        mAdapter.setItemOnClickListener(this);
        mAdapter.setInteractionClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 当前页满 20 条才加载下一页
                if (!isLoading && hasMore && RecyclerViewUtils.isScrollBottom(recyclerView) && mAdapter.getItemCount() % 20 == 0 && mAdapter.getItemCount() > 0) {
                    // The flags are set before the request because onScrolled fires again and
                    // again, and a second load must not start meanwhile.
                    isLoading = true;
                    isRefresh = false;
                    nowPage++;
                    mView.showProgressBar();
                    mInteraction.getTrendsList(nowPage, mTypeId, mType, InteractionContentPresentImpl.this);
                }
            }
        });
    }

    @Override
    public void onStart() {
        refresh();
    }

    @Override
    public void refresh() {
        // Paging is reset fully, so a refresh after hasMore went false allows loading more pages
        // again.
        nowPage = 1;
        isRefresh = true;
        hasMore = true;
        isLoading = true;
        mView.showProgressBar();
        mInteraction.getTrendsList(nowPage, mTypeId, mType, this);
    }

    @Override
    public void publishInteraction(InteractionListData listData) {
        mAdapter.add(listData);
        mView.setNodataVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void success(List<InteractionListData> list) {
        isLoading = false;
        mView.hideProgressBar();
        if (isRefresh) {
            mAdapter.setData(list);
            mView.setNodataVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
            // 最新一条的时间，宿主据此统计新动态
            if (list != null && !list.isEmpty()) {
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_SIZE_DATA.ordinal(), list.get(0).createTime));
            }
        } else {
            // Only an empty later page stops paging. A short page that is not empty leaves hasMore
            // set, and the multiple-of-20 check in the scroll listener stops paging instead.
            if (list == null || list.isEmpty()) {
                hasMore = false;
            }
            mAdapter.addData(list);
        }
    }

    @Override
    public void error(String msg) {
        // Rolling the page back after a failed load-more lets the next scroll retry the same page;
        // a failure on page 3 leaves nowPage at 2.
        if (!isRefresh) {
            nowPage--;
        }
        isLoading = false;
        mView.hideProgressBar();
        mView.showMsg(msg);
    }

    @Override
    public void onItemClick(InteractionListData data) {
        mView.gotoDetail(data);
    }

    @Override
    public void avatar(InteractionListData data) {
        // The first argument tells the view whether the avatar belongs to the current user, with
        // the ids compared as strings.
        mView.gotoInfo(TextUtils.equals(data.hostUserId, InteractionConfig.getInstance().getUser().id), data.hostUserId);
    }

    @Override
    public void play(InteractionListData data) {
        // Casts the RecyclerView's context, so the list must sit in an Activity and
        // attachRecyclerView must have run first.
        play((Activity) mRecyclerView.getContext(), data);
    }

    @Override
    public void goShop(InteractionListData data) {
        mView.gotoShop(data);
    }

    @Override
    public void scroll(int dx, int dy) {

    }

    @Override
    public void praise(final InteractionListData data, final int position, final boolean praise) {
        mInteraction.praise(data.id, new IBaseInteraction.BaseListener<Boolean>() {
            @Override
            public void success(Boolean result) {
                if (result) {
                    mView.showMsg(praise ? "点赞成功" : "取消点赞成功");
                    // The new state flips the item's own isPraise rather than using the praise
                    // argument, which only picks the message. For example, isPraise false with
                    // praiseCount 3 becomes true with 4.
                    data.isPraise = !data.isPraise;
                    data.praiseCount += data.isPraise ? 1 : -1;
                    // Passing data as the payload lets the adapter rebind just this row.
                    mAdapter.notifyItemChanged(position, data);
                } else {
                    mView.showMsg("操作失败");
                }
            }

            @Override
            public void error(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    @Override
    public void follow(final InteractionListData data, final boolean follow) {
        mInteraction.follow(data.hostUserId, data.nickName, data.headPicture, null, new IBaseInteraction.BaseListener<Boolean>() {
            @Override
            public void success(Boolean result) {
                if (result) {
                    mView.showMsg(follow ? "关注成功" : "取消关注");
                    // Unlike praise, the new follow state comes from the follow argument and is
                    // stored as "1" or "0".
                    data.isFollow = follow ? "1" : "0";
                    mAdapter.notifyDataSetChanged();
                } else {
                    mView.showMsg("操作失败");
                }
            }

            @Override
            public void error(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    @Override
    public void share(InteractionListData data) {
        share((Activity) mRecyclerView.getContext(), data);
    }

    @Override
    public void delete(final InteractionListData data) {
        // Nothing is sent to the server until a confirming click reaches this listener.
        BCDialogUtil.showDialog(mRecyclerView.getContext(), R.color.interaction_main_color, "删除", "确定删除吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mInteraction.delete(data.id, new IBaseInteraction.BaseListener<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        if (result) {
                            mAdapter.remove(data);
                            mView.showMsg("删除成功");
                            // Posted without a value, so subscribers receive only the event key.
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_INFO_REFRESH));
                        } else {
                            mView.showMsg("删除失败");
                        }
                    }

                    @Override
                    public void error(String msg) {
                        mView.showMsg(msg);
                    }
                });
            }
        }, null);
    }

    @Override
    public void cancel(InteractionListData data) {

    }

    /**
     * 播放动态的视频：本地文件用 VideoActivity，网络视频进入视频流
     */
    public static void play(Activity activity, InteractionListData data) {
        String video = "";
        // If several attachments are VIDEO, the loop keeps the url of the last one.
        for (EnclosuresData enclosure : data.enclosures) {
            if ("VIDEO".equals(enclosure.enclosureType)) {
                video = enclosure.url;
            }
        }
        // A url containing "emulated" opens as it is in VideoActivity; any other url is a path
        // relative to the image server and gets the image base address in front.
        if (video.contains("emulated")) {
            VideoActivity.intentTo(activity, video);
        } else {
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("path", ConfigurationImpl.get().getApiLoadImage() + video);
            intent.putExtra("typeid", "-1");
            intent.putExtra("id", data.id);
            activity.startActivity(intent);
        }
    }

    /**
     * 分享动态：未登录发登录事件，否则交给宿主的分享回调
     */
    public static void share(Activity activity, InteractionListData data) {
        // For the logged-out id "0", posts the login event in its ordinal-and-value form with an
        // empty value and shares nothing.
        if ("0".equals(InteractionConfig.getInstance().getUser().id)) {
            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
            return;
        }
        String image = "";
        // Thumbnail choice: if the first attachment is IMAGE, its url wins; otherwise the last
        // CAPTURE url is used. So [VIDEO, CAPTURE] yields the capture, and no match leaves an
        // empty string.
        if (data.enclosures != null && !data.enclosures.isEmpty()) {
            if ("IMAGE".equals(data.enclosures.get(0).enclosureType)) {
                image = data.enclosures.get(0).url;
            } else {
                for (EnclosuresData enclosure : data.enclosures) {
                    if ("CAPTURE".equals(enclosure.enclosureType)) {
                        image = enclosure.url;
                    }
                }
            }
        }
        // The arguments follow the listener's order: the trend text becomes the title, the fixed
        // slogan becomes the content, and the share page url is built from the trend id.
        InteractionConfig.getInstance().getListener().share(activity, data.content,
                "示例商城好友圈，更多精彩动态等您来互动，还能购物抢红包呦！", image,
                "http://www.shop.example/appinter/webView/shareTrends?trendId=" + data.id);
    }
}
