/*
 * Lists red-packet posts in pages of 20 through InteractionContentAdapter and reacts to that
 * adapter's item and action callbacks. initData requests the page held in nowPage. isRefresh
 * decides whether the result replaces the list or is appended to it. isLoading and hasMore,
 * updated around each request, gate the scroll listener that asks for the next page. Praise,
 * delete and uncollect go through InteractInteractionImpl and then post EventBus refresh events.
 * Goods, company, login and shop actions are handed off as EventBus events carrying event
 * ordinals. Avatar taps open either the own profile screen or another user's profile screen.
 */
package com.ixvatro.android.circle;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixvatro.android.circle.adapter.InteractionContentAdapter;
import com.ixvatro.android.circle.adapter.VerticalDividerDecoration;
import com.ixvatro.android.circle.common.InteractionAPIWrapper;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.EnclosuresData;
import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.circle.entity.InteractionUserData;
import com.ixvatro.android.circle.ijkplayer.VideoActivity;
import com.ixvatro.android.circle.model.Impl.InteractInteractionImpl;
import com.ixvatro.android.circle.model.InteractInteraction;
import com.ixvatro.android.circle.videoPlay.VideoPlayActivity;
import com.ixvatro.android.common.BaseActivity;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 红包动态列表
 */

public class InteractionRedListActivity extends BaseActivity implements InteractionContentAdapter.ItemOnClickListener, InteractionContentAdapter.InteractionClickListener {

    private InteractInteraction mInteraction;
    RecyclerView rvList;
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Falls back to "0" when no user or user id is configured. share treats "0" as not logged in.
     */
    private String userId = "0";
    private InteractionContentAdapter mAdapter;
    /**
     * 1-based page number sent as nowPage. The scroll listener increments it before a load-more,
     * and a failed load-more rolls it back.
     */
    private int nowPage = 1;
    /**
     * True only for the first load. The scroll listener clears it, so every later page is appended
     * instead of replacing the list.
     */
    private boolean isRefresh = true;
    /**
     * Set when a request starts and cleared by both callbacks, so two page loads never overlap.
     */
    private boolean isLoading = false;
    /**
     * Becomes false once a page comes back null or empty, which stops further load-more requests.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_red_list);
        mInteraction = new InteractInteractionImpl();
        initView();
        initData();
    }

    private void initView() {
        rvList = findViewById(R.id.interaction_content_rv_list);
        mRefreshLayout = findViewById(R.id.interaction_content_refresh);

        if (InteractionConfig.getInstance().getUser() != null && InteractionConfig.getInstance().getUser().id != null) {
            userId = InteractionConfig.getInstance().getUser().id;
        }

        rvList.addItemDecoration(new VerticalDividerDecoration(ContextCompat.getColor(this, R.color.interaction_layout_background)));
        // The current user id resolved above is handed to the adapter.
        mAdapter = new InteractionContentAdapter(InteractionContentAdapter.TYPE_COLLECT, "", userId);
        mAdapter.setItemOnClickListener(this);
        mAdapter.setInteractionClickListener(this);
        rvList.setAdapter(mAdapter);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 20 must equal the pageSize sent in initData. With 40 items page 3 is requested,
                // and with 37 or after an empty page paging stops.
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    //只有当前页已满时才加载下一页
                    if (!isLoading && hasMore && mAdapter.getItemCount() % 20 == 0) {
                        isRefresh = false;
                        nowPage++;
                        initData();
                    }
                }
            }
        });
    }

    /**
     * Builds the request from the current nowPage and the fixed page size. Callers set nowPage and
     * isRefresh before calling.
     */
    private void initData() {
        isLoading = true;
        Map<String, String> map = new HashMap<>();
        // Reads the configured user's id directly, so getUser() must return a user whenever a page
        // is requested.
        map.put("userId", InteractionConfig.getInstance().getUser().id);
        map.put("trendTypeName", "");
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageSize", "20");
        InteractionAPIWrapper.getInstance().findRedPacketList(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<InteractionListData>>() {
                    @Override
                    public void success(List<InteractionListData> data) {
                        isLoading = false;
                        // For example, if page 3 returns an empty list, hasMore becomes false and
                        // the scroll listener asks for no more pages.
                        hasMore = data != null && !data.isEmpty();
                        // The first load replaces the adapter's data; load-more pages are added
                        // after the existing items.
                        if (isRefresh) {
                            mAdapter.setData(data);
                        } else {
                            mAdapter.addData(data);
                        }

                    }

                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        isLoading = false;
                        // Only a failed load-more is rolled back, so the next bottom scroll
                        // retries the same page. For example, nowPage 3 fails, goes back to 2, and
                        // the next scroll raises it to 3 again.
                        if (!isRefresh) {
                            nowPage--;
                        }
                    }
                }));
    }

    @Override
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClick(InteractionListData data) {
        // The post's type picks the target. Goods and company posts are posted as EventBus events
        // with the event ordinal and shareLink; any other type opens InteractionDetailActivity
        // with the post id. A String switch needs shareTypeEnum to be non-null.
        switch (data.shareTypeEnum) {
            case "GOODS":
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_GOODS_ID.ordinal(), data.shareLink));
                break;
            case "COMPANY":
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_COMPANY_ID.ordinal(), data.shareLink));
                break;
            default:
                Intent intent = new Intent(this, InteractionDetailActivity.class);
                intent.putExtra("action_interaction_id", data.id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void scroll(int dx, int dy) {
    }

    @Override
    public void follow(InteractionListData data, boolean follow) {

    }

    @Override
    public void praise(InteractionListData data, int position, boolean praise) {
        // One praise call serves both praising and unpraising. The praise flag only chooses the
        // message; the local flag and count are toggled from data.isPraise.
        mInteraction.praise(data.id, new IBaseInteraction.BaseListener<Boolean>() {
            @Override
            public void success(Boolean success) {
                if (success) {
                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LIST_REFRESH));
                    if (praise) {
                        showMessage("点赞成功");
                    } else {
                        showMessage("取消点赞成功");
                    }
                    // For example, isPraise true with count 5 becomes false with 4. The list
                    // refresh event is posted first, and notifyItemChanged with data as payload
                    // then redraws just this row.
                    if (data.isPraise) {
                        data.isPraise = false;
                        data.praiseCount = data.praiseCount - 1;
                    } else {
                        data.praiseCount++;
                        data.isPraise = true;
                    }
                    mAdapter.notifyItemChanged(position, data);
                } else {
                    showMessage("操作失败");
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    public void avatar(InteractionListData data) {
        InteractionUserData user = InteractionConfig.getInstance().getUser();
        if (user == null) {
            return;
        }
        // The choice of profile screen is made again inside gotoInfo by comparing hostUserId with
        // the configured user's id.
        boolean isOneself = TextUtils.equals(data.hostUserId, user.id);
        gotoInfo(isOneself, data.hostUserId);
    }

    @Override
    public void delete(InteractionListData data) {
        int textColor = InteractionConfig.getInstance().getTextFontColor();
        // A font color of -1 selects the interaction_main_color resource. Any other value goes to
        // the dialog unchanged.
        int resColor = textColor == -1 ? R.color.interaction_main_color : textColor;
        BCDialogUtil.showDialog(this, resColor, "删除", "确定删除吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row leaves the list as soon as the dialog is confirmed, before the server
                // answers. deleteListener only shows a message and never restores the row.
                mAdapter.remove(data);
                mInteraction.delete(data.id, deleteListener);
            }
        }, null);
    }


    /**
     * Posts the list refresh event on every answer, including a failed delete. The info refresh
     * and success message follow only when the server reports true.
     */
    private IBaseInteraction.BaseListener<Boolean> deleteListener = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean result) {
            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LIST_REFRESH));
            if (result) {
                showMessage("删除成功");
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_INFO_REFRESH));
            } else {
                showMessage("删除失败");
            }
        }

        @Override
        public void error(String msg) {
            showMessage(msg);
        }
    };

    @Override
    public void cancel(InteractionListData data) {
        int textColor = InteractionConfig.getInstance().getTextFontColor();
        int resColor = textColor == -1 ? R.color.interaction_main_color : textColor;
        BCDialogUtil.showDialog(this, resColor, "取消收藏", "确定取消收藏吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item is removed from the list before the collect request for its id returns.
                // cancelCollectListener only reports the outcome.
                mAdapter.remove(data);
                mInteraction.collect(data.id, cancelCollectListener);
            }
        }, null);
    }

    /**
     * 取消收藏
     */
    private IBaseInteraction.BaseListener<Boolean> cancelCollectListener = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean result) {
            if (result) {
                showMessage("取消成功");
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_INFO_REFRESH));
            } else {
                showMessage("取消失败");
            }
        }

        @Override
        public void error(String msg) {
            showMessage(msg);
        }
    };

    @Override
    public void play(InteractionListData data) {
        // The last VIDEO enclosure wins, and mEnclosure stays "" if there is none. A url
        // containing "emulated" is played directly with VideoActivity. Any other url is joined
        // with the API image base and opened in VideoPlayActivity with the post id.
        String mEnclosure = "";
        for (EnclosuresData enclosures :
                data.enclosures) {
            if (enclosures.enclosureType.equals("VIDEO")) {
                mEnclosure = enclosures.url;
            }
        }

        if (!mEnclosure.contains("emulated")) {
            String videoUrl = ConfigurationImpl.get().getApiLoadImage() + mEnclosure;
            Intent i1 = new Intent(this, VideoPlayActivity.class);
            i1.putExtra("path", videoUrl);
            i1.putExtra("typeid", "-1");
            i1.putExtra("id", data.id);
            startActivity(i1);
        } else {
            //视频播放
            if (!TextUtils.isEmpty(mEnclosure)) {
                VideoActivity.intentTo(this, mEnclosure);
            }
        }
    }

    @Override
    public void goShop(InteractionListData data) {
        gotoShop(data);
    }

    @Override
    public void share(InteractionListData data) {
        // Posts a login event instead of sharing when the user id is "0", the same value initView
        // keeps when no user is configured.
        if (InteractionConfig.getInstance().getUser().id.equals("0")) {
            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
            return;
        }
        InteractionConfig.InteractionListener listener = InteractionConfig.getInstance().getListener();
        // Goods and company shares use the first enclosure's url as the image and put shareLink
        // into the link, so they need at least one enclosure. Other posts use the first image, or
        // for a video the last CAPTURE enclosure as the cover, or no image at all. Their link
        // carries the post id.
        switch (data.shareTypeEnum) {
            case "GOODS":
                listener.share(this, data.content, "我在示例商城发现了一个不错的商品，赶快来看看吧，更多优质商品尽在示例商城！", data.enclosures.get(0).url, "http://www.shop.example:80/appinter/webView/idleGoods?id=" + data.shareLink);
                break;
            case "COMPANY":
                listener.share(this, data.content, "什么地方有生活，什么地方就有示例商城生活服务!", data.enclosures.get(0).url, "http://www.shop.example:80/appinter/webView/waiterService?id=" + data.shareLink);
                break;
            default:
                if (data.enclosures.size() > 0) {
                    if (data.enclosures.get(0).enclosureType.equals("IMAGE")) {
                        //图片
                        listener.share(this, data.content, "示例商城好友圈，更多精彩动态等您来互动，还能购物抢红包呦！", data.enclosures.get(0).url, "http://www.shop.example/appinter/webView/shareTrends?trendId=" + data.id);
                    } else {
                        //视频
                        String videoCover = "";
                        for (EnclosuresData enclosuresData : data.enclosures) {
                            if (enclosuresData.enclosureType.equals("CAPTURE")) {
                                videoCover = enclosuresData.url;
                            }
                        }
                        listener.share(this, data.content, "示例商城好友圈，更多精彩动态等您来互动，还能购物抢红包呦！", videoCover, "http://www.shop.example/appinter/webView/shareTrends?trendId=" + data.id);
                    }

                } else {
                    listener.share(this, data.content, "示例商城好友圈，更多精彩动态等您来互动，还能购物抢红包呦！", "", "http://www.shop.example/appinter/webView/shareTrends?trendId=" + data.id);
                }
                break;
        }
    }

    /**
     * Does nothing for an empty id. Otherwise it opens InteractionInfoActivity when userId equals
     * the configured user's id, and InteractionOtherInfoActivity for anyone else, with the
     * matching is-oneself extra.
     */
    public void gotoInfo(boolean isOneSelf, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (userId.equals(InteractionConfig.getInstance().getUser().id)) {
            //进入个人主页

            Intent intent = new Intent(this, InteractionInfoActivity.class);
            intent.putExtra("action_interaction_is_oneself", true);
            intent.putExtra("action_interaction_user_id", userId);
            startActivity(intent);
            return;
        }
        //进入他人主页
        Intent intent = new Intent(this, InteractionOtherInfoActivity.class);
        intent.putExtra("action_interaction_is_oneself", false);
        intent.putExtra("action_interaction_user_id", userId);
        startActivity(intent);
    }

    /**
     * 进入店铺
     */
    public void gotoShop(InteractionListData data) {
        // Looks up the poster's shop id on the server and posts it as a shop event. Only the
        // success path has a listener here.
        InteractionAPIWrapper.getInstance().getBusinessId(data.hostUserId)
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<String>() {
                    @Override
                    public void success(String shopId) {
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_SHOP_ID.ordinal(), shopId));
                    }
                }));
    }
}
