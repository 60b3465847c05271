/*
 * Shows a vertically paged feed of videos for one trend, plays the video on the page in view and
 * lets the user like, share, comment on and reply to each item. initData asks the server for pages
 * of five items and hands them to VideoAdapter; the page and refresh fields decide whether a
 * result replaces the list or is appended to it, and a scroll listener asks for the next page.
 * PagerLayoutManager callbacks start the player on the page that is selected and stop the one that
 * leaves, while the lifecycle methods pause, resume and at the end release the shared player. Two
 * bottom popups handle text input: one lists a trend's comments and sends a comment or reply, and
 * the other only posts a new top-level comment. Actions that need an account check whether the
 * current user id is "0" and, if so, post a login event on the EventBus and stop.
 */
package com.ixvatro.android.circle.videoPlay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvatro.android.circle.InteractionInfoActivity;
import com.ixvatro.android.circle.InteractionOtherInfoActivity;
import com.ixvatro.android.circle.R;
import com.ixvatro.android.circle.adapter.InteractionCommentAdapter;
import com.ixvatro.android.circle.common.InteractionAPIWrapper;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.EnclosuresData;
import com.ixvatro.android.circle.entity.InteractionCommentList;
import com.ixvatro.android.circle.entity.InteractionCommentReplyList;
import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.circle.entity.InteractionUserData;
import com.ixvatro.android.circle.model.Impl.InteractInteractionImpl;
import com.ixvatro.android.circle.model.InteractInteraction;
import com.ixvatro.android.circle.utils.UIUtil;
import com.ixvatro.android.circle.videoPlay.widget.OnViewPagerListener;
import com.ixvatro.android.circle.videoPlay.widget.PagerLayoutManager;
import com.ixvatro.android.circle.widget.CommentTextView;
import com.nortafen.user.widget.CommonPopupWindow;
import com.ixvatro.android.circle.widget.PopupMenuUtils;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDateUtil;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity itself is the only state holder: the feed paging fields, the comment-popup paging
 * fields and the reply target fields are all plain instance fields. They are read and written from
 * UI callbacks and network callbacks, and those run back on the main thread through
 * HttpSubscriber.applySchedulers and the interaction listeners.
 */
public class VideoPlayActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private VideoAdapter mAdapter;
    private SwipeRefreshLayout refreshLayout;
    private int width, height;
    private CommonPopupWindow popupWindow;
    /**
     * Paging state for the comment list inside the message popup, kept apart from the feed's page
     * and refresh. showMessagePop resets it to page 1 with isRefresh true each time the popup is
     * built. A load-more sets isRefresh to false so results are appended to the list instead of
     * replacing it.
     */
    private int nowPage = 1;
    private boolean isRefresh = true;
    /**
     * Paging state for the video feed. page is the 1-based page number sent as nowPage in
     * initData. refresh says whether the next result replaces the adapter data (true) or is
     * appended to it (false). A swipe-to-refresh sets them back to 1 and true.
     */
    private int page = 1;
    private boolean refresh = true;
    /**
     * Decides what the send button in the message popup posts. The constants below are the
     * possible values; the adapter click handlers in showMessagePop set it, and building the popup
     * resets it to THEM_TYPE.
     */
    private int currentType = THEM_TYPE;
    /**
     * The reply-thread entry the user last tapped (reply name, receive name or child content).
     * REPLY_TYPE and RECEIVE_TYPE read their target from it. Each send path clears it to null, so
     * the same target is not used by a later send without a new tap.
     */
    private InteractionCommentReplyList mCommentListData;
    private InteractInteraction mInteraction;
    /**
     * commentId, commentUserId, commentHeadPicture and receiveName describe the top-level comment
     * picked through parentContentOnClick. The PARENT_COMMENT_TYPE send path copies them into the
     * reply it builds, so they must be set before currentType becomes PARENT_COMMENT_TYPE.
     */
    private String commentId;
    /**
     * The player of the page last started by playVideo. onResume and onPause act on this view
     * only, so any other page's player is left untouched by those lifecycle calls.
     */
    private VideoView mVideoView;
    private String commentUserId;
    private String commentHeadPicture = "";
    private String receiveName = "";
    private CommonPopupWindow commentPopupWindow;
    private String mContent = "";
    /**
     * Author of the trend whose comments are open, taken from the item when the popup is built.
     * The send paths compare it with the current user to pick the input hint, and a long press
     * checks it to allow deleting other users' replies.
     */
    private String mHostUserId = "";
    /**
     * Sent as the isHome request parameter. onCreate sets it to "1" when the launching intent
     * carries typeid 0, and to "0" otherwise, including when the extra is missing (default -1).
     */
    private String isHome = "0";
    private static final int THEM_TYPE = 0x283;// 评论动态
    /**
     * Tags for currentType. Only their being distinct matters, since they are compared in a switch
     * and never sent to the server.
     */
    private static final int PARENT_COMMENT_TYPE = 0x282;
    private static final int CHILD_COMMENT_TYPE = 0x281;
    private static final int REPLY_TYPE = 0x84;
    private static final int RECEIVE_TYPE = 0x85;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_new);
        // The interaction model is created before initView so that it exists before any of the
        // click listeners registered there can run.
        mInteraction = new InteractInteractionImpl();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;

        // Example: an intent with typeid 0 gives isHome "1"; typeid 3 or no typeid extra at all
        // gives isHome "0".
        if (getIntent().getIntExtra("typeid", -1) == 0) {
            isHome = "1";
        } else {
            isHome = "0";
        }
        // initView must run first: it creates mAdapter, and the network callbacks started by
        // initData write straight into mAdapter.
        initView();
        initData();
    }

    /**
     * Requests one page of the video feed for the trend id passed in the intent extra "id", using
     * the current page, isHome and a page size of five. The callbacks stop the refresh spinner. On
     * success the list is either replaced or extended depending on refresh; on failure a load-more
     * rolls page back, so the same page is requested again on the next scroll to the bottom.
     */
    private void initData() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", InteractionConfig.getInstance().getUser().id);
        map.put("trendId", getIntent().getStringExtra("id"));
        map.put("nowPage", String.valueOf(page));
        map.put("isHome", isHome);
        // The page size of five is tied to the item-count check in the scroll listener in
        // initView: more pages are requested only while the count is a multiple of five.
        map.put("pageSize", "5");

        InteractionAPIWrapper.getInstance().findVideoListByTrendId(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<InteractionListData>>() {
                    @Override
                    public void success(List<InteractionListData> interactionListData) {
                        hideProgresss();
                        // refresh is true for the first load and for swipe-to-refresh, so those
                        // calls replace the data. A load-more from the scroll listener sets
                        // refresh to false beforehand, so its results are appended.
                        if (refresh) {
                            mAdapter.setmDatas(interactionListData);
                        } else {
                            mAdapter.addDatas(interactionListData);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        hideProgresss();
                        // Example: page was 2, the scroll listener raised it to 3 and the request
                        // failed, so page goes back to 2 and the next bottom scroll asks for page
                        // 3 again. A failed first load or refresh leaves page at 1.
                        if (!refresh) {
                            page = page - 1;
                        }
                    }
                }));
    }

    /**
     * Wires the back button, swipe-to-refresh, feed paging, player start and release while paging,
     * and the item action callbacks that VideoAdapter raises.
     */
    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.swip);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recycle);
        // This listener replaces the one set just above, so a swipe goes here. It goes back to
        // page 1 and refresh mode before reloading, so the result replaces everything the adapter
        // already holds.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                refresh = true;
                initData();
            }
        });
        // The vertical pager layout shows one video per screen and reports page changes through
        // the OnViewPagerListener registered further down.
        PagerLayoutManager pagerLayoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL);
        mAdapter = new VideoAdapter(this);
        recyclerView.setLayoutManager(pagerLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    // A load-more starts only when no refresh or load is running and the item
                    // count is a positive multiple of five, meaning the last page came back full.
                    // Example: pages 1 and 2 gave 10 items, so 10 % 5 == 0 and page 3 is
                    // requested. If page 2 had given 3 items, the count is 8 and loading stops.
                    // showProgress sets refreshing, which blocks further requests until
                    // hideProgresss runs in a callback.
                    if (!refreshLayout.isRefreshing() && mAdapter.getItemCount() > 0 && mAdapter.getItemCount() % 5 == 0) {
                        refresh = false;
                        page = page + 1;
                        showProgress();
                        initData();
                    }
                }
            }
        });

        /**
         * 监听视图，滑出去后释放播放器
         */
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a page scrolls out, its player is released unless it is in full screen,
                // because a full-screen player is moved out of the page and still in use.
                VideoView videoView = view.findViewById(R.id.video_view);
                if (videoView != null && !videoView.isFullScreen()) {
                    videoView.release();
                }
            }
        });

        // The first page starts playing once the layout has finished, later pages start when they
        // are selected, and the page being left is stopped.
        pagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete(View view) {
                //初始化完成，自动播放第一条
                playVideo(0, view);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                //选中新视频时播放
                playVideo(position, view);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                //释放掉视频
                releaseVideo(view);
            }
        });

        mAdapter.setInteractionClickListener(new VideoAdapter.InteractionClickListener() {
            @Override
            public void praise(InteractionListData data, int position, boolean isPraise) {
                // The same praise call is used for both liking and unliking. The isPraise argument
                // only picks the toast text, while the local count change follows the item's own
                // isPraise flag. An error from the server is ignored and the item is left as it
                // was.
                mInteraction.praise(data.id, new IBaseInteraction.BaseListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            if (isPraise) {
                                showMsg("点赞成功");
                            } else {
                                showMsg("取消点赞成功");
                            }
                            // Toggles the local state to match the server change. Example:
                            // isPraise true with praiseCount 4 becomes false with 3; isPraise
                            // false with 4 becomes true with 5.
                            if (data.isPraise) {
                                data.isPraise = false;
                                data.praiseCount--;
                            } else {
                                data.praiseCount++;
                                data.isPraise = true;
                            }
                            // Passes the item as the change payload so only that row is rebound
                            // with the new like state.
                            mAdapter.notifyItemChanged(position, data);
                        } else {
                            showMsg("操作失败");
                        }
                    }

                    @Override
                    public void error(String errorMsg) {

                    }
                });
            }

            @Override
            public void avatar(InteractionListData data) {
                // Does nothing when there is no signed-in user. Otherwise it opens a profile page
                // through gotoInfo, whose own comparison of user ids picks between the own-profile
                // and the other-user page.
                InteractionUserData user = InteractionConfig.getInstance().getUser();
                if (user == null) {
                    return;
                }
                gotoInfo(TextUtils.equals(data.hostUserId, user.id), data.hostUserId);
            }

            @Override
            public void share(InteractionListData data) {
                // A user id of "0" counts as not signed in: a login event is posted instead of
                // sharing.
                if (InteractionConfig.getInstance().getUser().id.equals("0")) {
                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                    return;
                }

                InteractionConfig.InteractionListener listener = InteractionConfig.getInstance().getListener();
                // Share text, image and link depend on shareTypeEnum. GOODS and COMPANY link to a
                // page by shareLink; every other type links to the trend by its id. The sharing
                // itself is delegated to the listener registered in InteractionConfig.
                switch (data.shareTypeEnum) {
                    case "GOODS":
                        // GOODS and COMPANY both take the image from the first enclosure, so these
                        // items are expected to carry at least one.
                        listener.share(VideoPlayActivity.this, data.content, "我在示例商城发现了一个不错的商品，赶快来看看吧，更多优质商品尽在示例商城！", data.enclosures.get(0).url, "http://www.shop.example:80/appinter/webView/idleGoods?id=" + data.shareLink);
                        break;
                    case "COMPANY":
                        listener.share(VideoPlayActivity.this, data.content, "什么地方有生活，什么地方就有示例商城生活服务!", data.enclosures.get(0).url, "http://www.shop.example:80/appinter/webView/waiterService?id=" + data.shareLink);
                        break;
                    default:
                        // For other types: with no enclosures the image is empty. If the first
                        // enclosure is an image, its url is used. Otherwise the url of a CAPTURE
                        // enclosure is used, which covers a video whose cover frame is stored as
                        // its own enclosure.
                        if (data.enclosures.size() > 0) {
                            if (data.enclosures.get(0).enclosureType.equals("IMAGE")) {
                                listener.share(VideoPlayActivity.this, data.content, "示例商城好友圈，更多精彩动态等您来互动，还能购物抢红包呦！", data.enclosures.get(0).url, "http://www.shop.example/appinter/webView/shareTrends?trendId=" + data.id);
                            } else {
                                String url = "";
                                // The loop does not stop at the first match, so with several
                                // CAPTURE entries the last one's url wins. With none, the url
                                // stays empty.
                                for (EnclosuresData enclosuresData : data.enclosures) {
                                    if (enclosuresData.enclosureType.equals("CAPTURE"))
                                        url = enclosuresData.url;
                                }
                                listener.share(VideoPlayActivity.this, data.content, "示例商城好友圈，更多精彩动态等您来互动，还能购物抢红包呦！", url, "http://www.shop.example/appinter/webView/shareTrends?trendId=" + data.id);
                            }
                        } else {
                            listener.share(VideoPlayActivity.this, data.content, "示例商城好友圈，更多精彩动态等您来互动，还能购物抢红包呦！", "", "http://www.shop.example/appinter/webView/shareTrends?trendId=" + data.id);
                        }
                        break;
                }
            }

            @Override
            public void comments(InteractionListData data, int position) {
                String trendsId = data.id;
                showMessagePop(trendsId, data, position);
            }

            @Override
            public void addComments(InteractionListData interactionListData, int position) {
                showCommentPop(interactionListData, position);
            }

            @Override
            public void gotoGoodsDetail(InteractionListData interactionListData, int position) {
                // The goods id and business id are sent as one comma-joined string, for example
                // "12,7", for whoever handles INTERACTION_BUY_GOODS to split.
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_BUY_GOODS.ordinal(), interactionListData.goodsId + "," + interactionListData.businessId));
            }
        });
    }

    /**
     * 播放
     */
    private void playVideo(int position, View view) {
        // Starts the player inside the given page and keeps it in mVideoView for the lifecycle
        // methods. A null view, which the pager can report, is skipped.
        if (view != null) {
            mVideoView = view.findViewById(R.id.video_view);
            mVideoView.start();
        }
    }

    /**
     * 释放视频
     */
    private void releaseVideo(View view) {
        // Stops playback on the page being left. The detach listener in initView does the fuller
        // release once the view is actually removed.
        if (view != null) {
            VideoView videoView = view.findViewById(R.id.video_view);
            videoView.stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only the player last started by playVideo; nothing happens if no page has
        // started playing yet.
        if (mVideoView != null) {
            //继续播放
            mVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            //其实就是做了暂停
            mVideoView.pause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player held by the library's shared VideoViewManager once the activity goes
        // away.
        VideoViewManager.instance().releaseVideoPlayer();
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
    }

    /**
     * Stops the spinner that showProgress or a swipe started. It runs in both the success and the
     * error callback of initData, which is what lets the scroll listener's isRefreshing check
     * allow the next load.
     */
    private void hideProgresss() {
        refreshLayout.setRefreshing(false);
    }

    private void showProgress() {
        refreshLayout.setRefreshing(true);
    }

    private void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the signed-in user's own profile page when userId matches the current user, and the
     * other-user page otherwise; an empty or null id does nothing. The flag extra tells the opened
     * page which case applies.
     */
    public void gotoInfo(boolean isLike, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (userId.equals(InteractionConfig.getInstance().getUser().id)) {
            Intent intent = new Intent(this, InteractionInfoActivity.class);
            intent.putExtra("action_interaction_is_oneself", true);
            intent.putExtra("action_interaction_user_id", userId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, InteractionOtherInfoActivity.class);
            intent.putExtra("action_interaction_is_oneself", false);
            intent.putExtra("action_interaction_user_id", userId);
            startActivity(intent);
        }
    }

    @SuppressLint("WrongConstant")
    private void showMessagePop(String trendsId, InteractionListData data, int position) {
        // Builds and shows a bottom popup, 370dp high, with the trend's comment list, an input box
        // and a send button. The builder calls getChildView with the inflated layout, and all
        // wiring happens there: the send logic, the comment adapter's tap handlers and three
        // comment list loads (first load, pull-to-refresh and load-more).
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_message)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(this, 370))
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗

                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        // Each popup starts over: page 1, replace mode, and a plain comment on the
                        // trend as the default send action, whatever a previous popup left behind.
                        nowPage = 1;
                        isRefresh = true;
                        currentType = THEM_TYPE;
                        final TextView messageCount = view.findViewById(R.id.message_count);
                        // Records the trend author so the send paths and the long-press delete
                        // check can compare against the current user.
                        mHostUserId = data.hostUserId;
                        final TextView mTvSend = (TextView) view.findViewById(R.id.interaction_me_reply_tv_send);
                        final EditText etReport = (EditText) view.findViewById(R.id.interaction_me_reply_et_report);
                        final SwipeRefreshLayout mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
                        RecyclerView mRvMessage = (RecyclerView) view.findViewById(R.id.message_recycle);
                        final InteractionUserData userData = InteractionConfig.getInstance().getUser();
                        mTvSend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty input only shows a prompt and sends nothing. A null
                                // user makes the tap do nothing. Otherwise the branch is chosen by
                                // currentType.
                                String content = etReport.getText().toString();
                                if (TextUtils.isEmpty(etReport.getText().toString())) {
                                    showMsg("请输入回复内容");
                                    return;
                                }
                                final InteractionUserData user = InteractionConfig.getInstance().getUser();
                                if (user == null) {
                                    return;
                                }
                                // currentType picks the kind of message sent: THEM_TYPE comments
                                // on the trend itself, PARENT_COMMENT_TYPE answers a top-level
                                // comment, and REPLY_TYPE or RECEIVE_TYPE answer an entry inside a
                                // reply thread. The adapter click handlers below set it. Opening
                                // the popup resets it to THEM_TYPE.
                                switch (currentType) {
                                    case CHILD_COMMENT_TYPE:
                                        InteractionCommentReplyList interactionCommentReplyList = new InteractionCommentReplyList();
                                        interactionCommentReplyList.replayName = receiveName;
                                        interactionCommentReplyList.replayContent = content;
                                        interactionCommentReplyList.receiveName = user.name;
                                        interactionCommentReplyList.commentUserId = user.id;
                                        interactionCommentReplyList.created = BCDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                                        interactionCommentReplyList.commentId = commentId;
                                        etReport.clearFocus();
                                        BCToolsUtil.closeKeybord(etReport, VideoPlayActivity.this);
                                        if (userData.id.equals("0")) {
                                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                                            return;
                                        }
                                        if (mHostUserId.equals(userData.id)) {
                                            etReport.setText("");
                                            etReport.setHint(" 回复 ");
                                        } else {
                                            etReport.setText("");
                                            etReport.setHint(" 评论 ");
                                        }
                                        mCommentListData = null;
                                        mInteraction.reply(interactionCommentReplyList, trendsId, new IBaseInteraction.BaseListener<Boolean>() {
                                            @Override
                                            public void success(Boolean aBoolean) {
                                                showMsg("回复成功");
                                            }

                                            @Override
                                            public void error(String errorMsg) {
                                            }
                                        });
                                        break;
                                    case PARENT_COMMENT_TYPE:
                                        // Reply to a top-level comment, built from the fields
                                        // parentContentOnClick stored, with the current user as
                                        // the sender.
                                        InteractionCommentReplyList replyList = new InteractionCommentReplyList();
                                        replyList.replayName = user.name;
                                        replyList.replayContent = content;
                                        replyList.commentHeadPicture = commentHeadPicture;
                                        replyList.receiveName = receiveName;
                                        replyList.commentUserId = commentUserId;
                                        replyList.commentId = commentId;
                                        replyList.created = BCDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                                        // The keyboard is closed before the login check, so a
                                        // signed-out user also sees it close. On that path the
                                        // typed text stays in the box and the popup stays open.
                                        etReport.clearFocus();
                                        BCToolsUtil.closeKeybord(etReport, VideoPlayActivity.this);
                                        if (userData.id.equals("0")) {
                                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                                            return;
                                        }
                                        // After sending, the input is cleared and its hint is set
                                        // to reply when the current user wrote the trend, or to
                                        // comment otherwise.
                                        if (mHostUserId.equals(userData.id)) {
                                            etReport.setText("");
                                            etReport.setHint(" 回复 ");
                                        } else {
                                            etReport.setText("");
                                            etReport.setHint(" 评论 ");
                                        }
                                        mCommentListData = null;
                                        mInteraction.reply(replyList, trendsId, new IBaseInteraction.BaseListener<Boolean>() {
                                            @Override
                                            public void success(Boolean aBoolean) {
                                                showMsg("回复成功");
                                            }

                                            @Override
                                            public void error(String errorMsg) {

                                            }
                                        });
                                        // Unlike REPLY_TYPE and RECEIVE_TYPE, this branch closes
                                        // the popup itself and returns, so the common dismiss
                                        // after the switch is not reached. The popup closes before
                                        // the server answers, and only a success is reported.
                                        popupWindow.dismiss();
                                        return;
                                    case THEM_TYPE:
                                        // A new top-level comment on the trend by the current
                                        // user. commentId is filled with the user id here because
                                        // the comment does not have a server id yet.
                                        InteractionCommentList interactionCommentListList = new InteractionCommentList();
                                        interactionCommentListList.comment = content;
                                        interactionCommentListList.userId = user.id;
                                        interactionCommentListList.headPicture = user.avatar;

                                        interactionCommentListList.nickName = user.name;
                                        interactionCommentListList.createTime = BCDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                                        interactionCommentListList.commentId = user.id;
                                        etReport.clearFocus();
                                        // For a signed-out user the login event is posted and the
                                        // popup stays open with the typed text kept.
                                        if (InteractionConfig.getInstance().getUser().id.equals("0")) {
                                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                                            return;
                                        }
                                        etReport.setText("");
                                        etReport.setHint(" 评论 ");
                                        mInteraction.comment(trendsId, interactionCommentListList, new IBaseInteraction.BaseListener<Boolean>() {
                                            @Override
                                            public void success(Boolean aBoolean) {
                                                // Only a true result counts: the item's remarkCount
                                                // goes up by one and its row in the feed is rebound.
                                                // A false result shows a failure toast, and a
                                                // transport error is ignored.
                                                if (aBoolean) {
                                                    data.remarkCount++;
                                                    mAdapter.notifyItemChanged(position, data);
                                                    showMsg("评论成功");
                                                } else {
                                                    showMsg("操作失败");
                                                }
                                            }

                                            @Override
                                            public void error(String errorMsg) {
                                            }
                                        });
                                        // Closes the popup at once, without waiting for the
                                        // comment request.
                                        popupWindow.dismiss();
                                        return;

                                    case REPLY_TYPE:
                                        // With no tapped reply entry there is no target, so
                                        // nothing is sent. The break still reaches the common
                                        // dismiss, which closes the popup and drops the typed
                                        // text.
                                        if (mCommentListData == null)
                                            break;
                                        InteractionCommentReplyList interactionCommentReplyLists = new InteractionCommentReplyList();
                                        interactionCommentReplyLists.replayName = user.name;
                                        interactionCommentReplyLists.replayContent = content;
                                        interactionCommentReplyLists.replayUserId = user.id;
                                        interactionCommentReplyLists.created = BCDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                                        // REPLY_TYPE answers the author of the tapped entry: its
                                        // reply-side user and name become the receiver, and the
                                        // thread's commentId is kept so the reply lands in the
                                        // same thread.
                                        interactionCommentReplyLists.commentId = mCommentListData.commentId;
                                        interactionCommentReplyLists.commentUserId = mCommentListData.replayUserId;
                                        interactionCommentReplyLists.receiveName = mCommentListData.replayName;
                                        etReport.clearFocus();
                                        BCToolsUtil.closeKeybord(etReport, VideoPlayActivity.this);
                                        if (userData.id.equals("0")) {
                                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                                            return;
                                        }
                                        if (mHostUserId.equals(userData.id)) {
                                            etReport.setText("");
                                            etReport.setHint(" 回复 ");
                                        } else {
                                            etReport.setText("");
                                            etReport.setHint(" 评论 ");
                                        }
                                        mCommentListData = null;
                                        mInteraction.reply(interactionCommentReplyLists, trendsId, new IBaseInteraction.BaseListener<Boolean>() {
                                            @Override
                                            public void success(Boolean aBoolean) {
                                                showMsg("回复成功");
                                            }

                                            @Override
                                            public void error(String errorMsg) {
                                            }
                                        });
                                        break;
                                    // RECEIVE_TYPE answers the receiver side of the tapped entry
                                    // instead, taking commentUserId and receiveName from it. Apart
                                    // from that target it matches REPLY_TYPE.
                                    case RECEIVE_TYPE:
                                        if (mCommentListData == null)
                                            break;
                                        InteractionCommentReplyList interactionCommentReplyList1 = new InteractionCommentReplyList();
                                        interactionCommentReplyList1.replayName = user.name;
                                        interactionCommentReplyList1.replayContent = content;
                                        interactionCommentReplyList1.replayUserId = user.id;
                                        interactionCommentReplyList1.created = BCDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                                        interactionCommentReplyList1.commentId = mCommentListData.commentId;
                                        interactionCommentReplyList1.commentUserId = mCommentListData.commentUserId;
                                        interactionCommentReplyList1.receiveName = mCommentListData.receiveName;
                                        etReport.clearFocus();
                                        BCToolsUtil.closeKeybord(etReport, VideoPlayActivity.this);
                                        if (userData.id.equals("0")) {
                                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                                            return;
                                        }
                                        if (mHostUserId.equals(userData.id)) {
                                            etReport.setText("");
                                            etReport.setHint(" 回复 ");
                                        } else {
                                            etReport.setText("");
                                            etReport.setHint(" 评论 ");
                                        }
                                        mCommentListData = null;
                                        mInteraction.reply(interactionCommentReplyList1, trendsId, new IBaseInteraction.BaseListener<Boolean>() {
                                            @Override
                                            public void success(Boolean aBoolean) {
                                                showMsg("回复成功");
                                            }

                                            @Override
                                            public void error(String errorMsg) {
                                            }
                                        });
                                        break;
                                }
                                // Common exit for branches that break out of the switch, including
                                // REPLY_TYPE or RECEIVE_TYPE without a target.
                                VideoPlayActivity.this.popupWindow.dismiss();
                            }
                        });
                        mRvMessage.setLayoutManager(new LinearLayoutManager(VideoPlayActivity.this));

                        // The comment adapter's tap handlers set up what the next send does. Each
                        // requires a signed-in user, ignores taps on the user's own entries,
                        // clears the input, sets a hint naming the person being answered and opens
                        // the keyboard.
                        final InteractionCommentAdapter adapter = new InteractionCommentAdapter(new CommentTextView.CommentOnClickListener() {
                            @Override
                            public void replyOnClick(InteractionCommentReplyList interactionCommentReplyList) {
                                InteractionUserData user = InteractionConfig.getInstance().getUser();
                                if (user.id.equals("0")) {
                                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                                    return;
                                }
                                // Tapping one's own reply does nothing, so currentType and the
                                // stored target are left unchanged.
                                if (TextUtils.equals(interactionCommentReplyList.replayUserId, user.id))
                                    return;
                                etReport.setText("");
                                etReport.setHint(" 回复 " + interactionCommentReplyList.replayName);
                                etReport.requestFocus();
                                BCToolsUtil.openKeybord(etReport, VideoPlayActivity.this);
                                // The tapped entry is stored and the mode switched together,
                                // because the REPLY_TYPE send path reads both.
                                mCommentListData = interactionCommentReplyList;
                                currentType = REPLY_TYPE;
                            }

                            @Override
                            public void receiveOnClick(InteractionCommentReplyList interactionCommentReplyList) {
                                InteractionUserData user = InteractionConfig.getInstance().getUser();
                                if (user.id.equals("0")) {
                                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                                    return;
                                }
                                // For a tap on the receive name, ownership is judged by
                                // commentUserId rather than replayUserId, matching the side that
                                // RECEIVE_TYPE will answer.
                                if (TextUtils.equals(interactionCommentReplyList.commentUserId, user.id))
                                    return;
                                etReport.setText("");
                                etReport.setHint(" 回复 " + interactionCommentReplyList.receiveName);
                                etReport.requestFocus();
                                BCToolsUtil.openKeybord(etReport, VideoPlayActivity.this);
                                mCommentListData = interactionCommentReplyList;
                                currentType = RECEIVE_TYPE;
                            }

                            @Override
                            public void childContentOnClick(InteractionCommentReplyList interactionCommentReplyList) {
                                InteractionUserData user = InteractionConfig.getInstance().getUser();
                                if (user.id.equals("0")) {
                                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                                    return;
                                }
                                if (TextUtils.equals(interactionCommentReplyList.replayUserId, user.id))
                                    return;
                                etReport.setText("");
                                etReport.setHint(" 回复 " + interactionCommentReplyList.replayName);
                                etReport.requestFocus();
                                BCToolsUtil.openKeybord(etReport, VideoPlayActivity.this);
                                mCommentListData = interactionCommentReplyList;
                                currentType = REPLY_TYPE;
                            }

                            @Override
                            public boolean commentLongOnClick(View v, InteractionCommentReplyList interactionCommentReplyList) {
                                InteractionUserData user = InteractionConfig.getInstance().getUser();
                                // A long press opens the delete menu when the user wrote the reply
                                // or owns the trend. Returning true marks the long press as
                                // handled; otherwise false lets it pass on.
                                if (interactionCommentReplyList.replayUserId.equals(user.id) || mHostUserId.equals(user.id)) {
                                    PopupMenuUtils.showPopupMenu(VideoPlayActivity.this, v, interactionCommentReplyList.replyId, interactionCommentReplyList.commentId, "deleteReply");
                                    return true;
                                }
                                return false;
                            }
                        }, VideoPlayActivity.this);
                        mRvMessage.setAdapter(adapter);
                        // Tapping a top-level comment selects it as the reply target for
                        // PARENT_COMMENT_TYPE. Comments by the user themselves are ignored.
                        adapter.setParentContentOnClick(new InteractionCommentAdapter.ParentContentOnClickListener() {
                            @Override
                            public void parentContentOnClick(InteractionCommentList interactionCommentList) {
                                InteractionUserData user = InteractionConfig.getInstance().getUser();
                                if (user.id.equals("0")) {
                                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                                    return;
                                }
                                if (TextUtils.equals(interactionCommentList.userId, user.id))
                                    return;
                                // These four fields are what the PARENT_COMMENT_TYPE send path
                                // reads; they stay set until another top-level comment is tapped.
                                commentId = interactionCommentList.commentId;
                                commentUserId = interactionCommentList.userId;
                                commentHeadPicture = interactionCommentList.headPicture;
                                receiveName = interactionCommentList.nickName;
                                etReport.setText("");
                                etReport.setHint(" 评论 ");
                                etReport.requestFocus();
                                BCToolsUtil.openKeybord(etReport, VideoPlayActivity.this);
                                currentType = PARENT_COMMENT_TYPE;
                            }
                        });
                        // First load of the comment list for page 1. Because isRefresh is true at
                        // this point, the result replaces the adapter data. An error is ignored
                        // and leaves the list empty.
                        mInteraction.findCommentList(trendsId, "" + nowPage, new IBaseInteraction.BaseListener<List<InteractionCommentList>>() {
                            @Override
                            public void success(List<InteractionCommentList> interactionCommentLists) {
                                mRefreshLayout.setRefreshing(false);
                                if (isRefresh) {
                                    adapter.setDatas(interactionCommentLists);
                                } else {
                                    adapter.addDatas(interactionCommentLists);
                                }
                                // The header count comes from the item's remarkCount, not from the
                                // size of the loaded list, so it shows the total even when only
                                // the first page is loaded.
                                messageCount.setText("共" + data.remarkCount + "条评论");
                            }

                            @Override
                            public void error(String errorMsg) {

                            }
                        });
                        // Pull-to-refresh goes back to page 1 in replace mode. Errors only stop
                        // the spinner.
                        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                nowPage = 1;
                                isRefresh = true;
                                mInteraction.findCommentList(trendsId, "" + nowPage, new IBaseInteraction.BaseListener<List<InteractionCommentList>>() {
                                    @Override
                                    public void success(List<InteractionCommentList> interactionCommentLists) {
                                        mRefreshLayout.setRefreshing(false);
                                        if (isRefresh) {
                                            adapter.setDatas(interactionCommentLists);
                                        } else {
                                            adapter.addDatas(interactionCommentLists);
                                        }
                                        messageCount.setText("共" + data.remarkCount + "条评论");

                                    }

                                    @Override
                                    public void error(String errorMsg) {
                                        mRefreshLayout.setRefreshing(false);
                                    }
                                });
                            }
                        });

                        mRvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                                    // A load-more starts only when no load is running and the item
                                    // count is a multiple of 20, which is taken to mean the last
                                    // page was full. Example: 40 items lead to a request for page
                                    // 3, while 35 items stop loading. A count of 0 also passes the
                                    // check. Setting refreshing blocks a second request until a
                                    // callback clears it.
                                    if (!mRefreshLayout.isRefreshing() && adapter.getItemCount() % 20 == 0) {
                                        mRefreshLayout.setRefreshing(true);
                                        isRefresh = false;
                                        nowPage = nowPage + 1;
                                        mInteraction.findCommentList(trendsId, "" + nowPage, new IBaseInteraction.BaseListener<List<InteractionCommentList>>() {
                                            @Override
                                            public void success(List<InteractionCommentList> interactionCommentLists) {
                                                mRefreshLayout.setRefreshing(false);
                                                if (isRefresh) {
                                                    adapter.setDatas(interactionCommentLists);
                                                } else {
                                                    adapter.addDatas(interactionCommentLists);
                                                }
                                                messageCount.setText("共" + data.remarkCount + "条评论");
                                            }

                                            @Override
                                            public void error(String errorMsg) {
                                                mRefreshLayout.setRefreshing(false);
                                                // A failed load-more goes back one page so the same
                                                // page is asked for again on the next bottom scroll.
                                                nowPage = nowPage - 1;
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Making the popup focusable lets its EditText receive typing. The adjust-resize input
        // mode set last lets the popup resize above the keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        // Anchored to the bottom of the activity's decor view, across the full width.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * A smaller popup used only for a new top-level comment on the given feed item. It opens with
     * the soft keyboard shown, checks the input and sign-in state, posts the comment and updates
     * the item's comment count on success.
     */
    private void showCommentPop(InteractionListData interactionListData, int position) {
        commentPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_add_comment)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗

                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        final TextView mTvSend = (TextView) view.findViewById(R.id.interaction_me_reply_tv_send);
                        final EditText etReport = (EditText) view.findViewById(R.id.interaction_me_reply_et_report);
                        // Shows the keyboard as soon as the popup content is bound, so the user
                        // can type straight away.
                        BCToolsUtil.showSoftInput(VideoPlayActivity.this);
                        mTvSend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String content = etReport.getText().toString();
                                if (TextUtils.isEmpty(content)) {
                                    showMsg("请输入评论内容");
                                    return;
                                }
                                InteractionUserData user = InteractionConfig.getInstance().getUser();
                                if (user == null) {
                                    return;
                                }
                                final InteractionCommentList interactionCommentList = new InteractionCommentList();
                                interactionCommentList.comment = content;
                                interactionCommentList.userId = user.id;
                                interactionCommentList.headPicture = user.avatar;
                                interactionCommentList.nickName = user.name;
                                interactionCommentList.createTime = BCDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                                // As in the THEM_TYPE path of the message popup, commentId is
                                // filled with the user id until the server assigns one.
                                interactionCommentList.commentId = user.id;
                                etReport.clearFocus();
                                // For a signed-out user the login event is posted and the popup
                                // stays open with the text kept.
                                if (InteractionConfig.getInstance().getUser().id.equals("0")) {
                                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
                                    return;
                                }
                                etReport.setText("");
                                etReport.setHint(" 评论 ");
                                // Only a true result raises remarkCount and rebinds the row at
                                // position; a false result shows a failure toast, and a transport
                                // error is ignored.
                                mInteraction.comment(interactionListData.id, interactionCommentList, new IBaseInteraction.BaseListener<Boolean>() {
                                    @Override
                                    public void success(Boolean aBoolean) {
                                        if (aBoolean) {
                                            showMsg("评论成功");
                                            interactionListData.remarkCount++;
                                            mAdapter.notifyItemChanged(position, interactionListData);
                                        } else {
                                            showMsg("操作失败");
                                        }
                                    }

                                    @Override
                                    public void error(String errorMsg) {
                                    }
                                });
                                // Runs right after the request is started, so the popup closes
                                // before the server answers.
                                VideoPlayActivity.this.commentPopupWindow.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        commentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopupWindow.setFocusable(true);
        commentPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

}
