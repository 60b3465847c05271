/*
 * Shows one trend and its comments for the id in the "action_interaction_id" extra. loadDetail
 * fills two adapters: the trend as a one-item list in mContentAdapter, and its comments in
 * mCommentAdapter. Taps on comments and replies choose a reply target through setReplyTarget, and
 * send then posts either a new comment or a reply. Collect, comment, reply, report, praise and
 * follow report through resultListener, which posts a list-refresh event and reloads the detail.
 * onEvent reloads whenever an INTERACTION_INFO_REFRESH event arrives.
 */
package com.ixvatro.android.circle;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatro.android.circle.adapter.InteractionCommentAdapter;
import com.ixvatro.android.circle.adapter.InteractionContentAdapter;
import com.ixvatro.android.circle.common.InteractionAPIWrapper;
import com.ixvatro.android.circle.common.InteractionCommonActivity;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.InteractionCommentList;
import com.ixvatro.android.circle.entity.InteractionCommentReplyList;
import com.ixvatro.android.circle.entity.InteractionDetailData;
import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.circle.entity.InteractionUserData;
import com.ixvatro.android.circle.model.Impl.InteractInteractionImpl;
import com.ixvatro.android.circle.model.InteractInteraction;
import com.ixvatro.android.circle.present.Impl.InteractionContentPresentImpl;
import com.ixvatro.android.circle.widget.CommentTextView;
import com.ixvatro.android.circle.widget.PopupMenuUtils;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情（extra "action_interaction_id"）：动态本身和评论；评论、回复、点赞、收藏、举报，删除自己的评论和回复
 */
public class InteractionDetailActivity extends InteractionCommonActivity implements InteractionContentAdapter.ItemOnClickListener,
        InteractionContentAdapter.InteractionClickListener, CommentTextView.CommentOnClickListener {
    /**
     * The dialog lists these reasons in this order, and the tapped index picks the text sent with
     * the report.
     */
    private static final String[] REPORT_REASONS = {"色情低俗", "广告骚扰", "政治敏感", "违法信息", "其他"};

    private String mTrendId;
    private InteractInteraction mInteraction;
    private InteractionContentAdapter mContentAdapter;
    private InteractionCommentAdapter mCommentAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView tvCount;
    private EditText etReport;
    /**
     * 回复对象：null 时发表评论；否则回复这条评论（mReplyCommentId）下的 mReplyUserId / mReplyName
     */
    private String mReplyCommentId;
    private String mReplyUserId;
    private String mReplyName;
    /**
     * Carried into the reply as commentHeadPicture.
     */
    private String mReplyHeadPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_detail);
        mTrendId = getIntent().getStringExtra("action_interaction_id");
        mInteraction = new InteractInteractionImpl();
        // The signed-in id, handed to the content adapter. The owner checks below read it again at
        // click time.
        String userId = InteractInteractionImpl.userId();

        RecyclerView rvContent = findViewById(R.id.interaction_content_rv_list);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mContentAdapter = new InteractionContentAdapter(InteractionContentAdapter.TYPE_CONTENT, "", userId);
        mContentAdapter.setItemOnClickListener(this);
        mContentAdapter.setInteractionClickListener(this);
        rvContent.setAdapter(mContentAdapter);

        RecyclerView rvComment = findViewById(R.id.message_recycle);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new InteractionCommentAdapter(this, this);
        mCommentAdapter.setParentContentOnClick(new InteractionCommentAdapter.ParentContentOnClickListener() {
            @Override
            public void parentContentOnClick(InteractionCommentList comment) {
                // Tapping a comment targets its author, under that comment's id.
                setReplyTarget(comment.commentId, comment.userId, comment.nickName, comment.headPicture);
            }

            @Override
            public boolean parentContentLongClick(View v, InteractionCommentList comment) {
                // Only the current user's own comments get the delete menu. Returning false leaves
                // the long press unconsumed.
                if (!TextUtils.equals(comment.userId, InteractInteractionImpl.userId())) {
                    return false;
                }
                // The trend id and the comment id go to the popup with the "deleteComment" action.
                PopupMenuUtils.showPopupMenu(InteractionDetailActivity.this, v, mTrendId, comment.commentId, "deleteComment");
                return true;
            }
        });
        rvComment.setAdapter(mCommentAdapter);

        tvCount = findViewById(R.id.message_count);
        etReport = findViewById(R.id.interaction_me_reply_et_report);
        mRefreshLayout = findViewById(R.id.refresh);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the trend and its comments together.
                loadDetail();
            }
        });
        findViewById(R.id.interaction_me_reply_tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        findViewById(R.id.interaction_detail_tv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, nothing is sent; isLoggedOut has already posted the login
                // event.
                if (!isLoggedOut()) {
                    mInteraction.collect(mTrendId, resultListener("收藏成功", "操作失败"));
                }
            }
        });
        findViewById(R.id.interaction_detail_tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting also needs a signed-in user.
                if (!isLoggedOut()) {
                    report();
                }
            }
        });
        // Registered before the first load and unregistered in onDestroy, so the bus lets go of
        // the activity when it is destroyed.
        EventBus.getDefault().register(this);
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 删除评论或回复后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventData data) {
        if (data.key == InteractionFlag.Event.INTERACTION_INFO_REFRESH) {
            loadDetail();
        }
    }

    private void loadDetail() {
        // The spinner stays on until one of the two callbacks turns it off.
        mRefreshLayout.setRefreshing(true);
        mInteraction.getTrendsDetail(mTrendId, new IBaseInteraction.BaseListener<InteractionDetailData>() {
            @Override
            public void success(InteractionDetailData data) {
                mRefreshLayout.setRefreshing(false);
                // The content adapter takes a list, so the detail is wrapped as its only item.
                List<InteractionListData> list = new ArrayList<>();
                list.add(data);
                mContentAdapter.setData(list);
                mCommentAdapter.setDatas(data.commentList);
                // The heading uses remarkCount from the server, not the size of commentList.
                tvCount.setText("共" + data.remarkCount + "条评论");
            }

            @Override
            public void error(String msg) {
                mRefreshLayout.setRefreshing(false);
                showMessage(msg);
            }
        });
    }

    private boolean isLoggedOut() {
        InteractionUserData user = InteractionConfig.getInstance().getUser();
        // A null user or the id "0" counts as logged out. The login event then carries an empty
        // payload.
        if (user == null || "0".equals(user.id)) {
            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
            return true;
        }
        return false;
    }

    private void setReplyTarget(String commentId, String userId, String name, String headPicture) {
        // Leaves the current target unchanged when logged out or when the chosen person is the
        // current user.
        if (isLoggedOut() || TextUtils.equals(userId, InteractionConfig.getInstance().getUser().id)) {
            return;
        }
        mReplyCommentId = commentId;
        mReplyUserId = userId;
        mReplyName = name;
        mReplyHeadPicture = headPicture;
        // Text typed for the previous target is cleared, and the hint names the new one, as " 回复 "
        // followed by the name.
        etReport.setText("");
        etReport.setHint(" 回复 " + name);
        etReport.requestFocus();
    }

    private void send() {
        String content = etReport.getText().toString();
        // Empty input is rejected before the login check, so it never posts the login event.
        if (TextUtils.isEmpty(content)) {
            showMessage("请输入回复内容");
            return;
        }
        if (isLoggedOut()) {
            return;
        }
        InteractionUserData user = InteractionConfig.getInstance().getUser();
        // With no target, a new comment on the trend is built from the current user. Otherwise a
        // reply to mReplyCommentId is addressed to the stored user.
        if (mReplyCommentId == null) {
            InteractionCommentList comment = new InteractionCommentList();
            comment.comment = content;
            comment.userId = user.id;
            comment.nickName = user.name;
            comment.headPicture = user.avatar;
            mInteraction.comment(mTrendId, comment, resultListener("评论成功", "评论失败"));
        } else {
            InteractionCommentReplyList reply = new InteractionCommentReplyList();
            reply.commentId = mReplyCommentId;
            reply.commentUserId = mReplyUserId;
            reply.receiveName = mReplyName;
            reply.commentHeadPicture = mReplyHeadPicture;
            reply.replayUserId = user.id;
            reply.replayName = user.name;
            reply.replayContent = content;
            mInteraction.reply(reply, mTrendId, resultListener("回复成功", "回复失败"));
        }
        // The target and the input are reset as soon as the request starts, before the result
        // arrives. A failed send therefore also returns to comment mode with empty input.
        mReplyCommentId = null;
        etReport.setText("");
        etReport.setHint(" 评论 ");
    }

    private void report() {
        new AlertDialog.Builder(this)
                .setTitle("举报")
                .setItems(REPORT_REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped reason in REPORT_REASONS.
                        mInteraction.report(mTrendId, REPORT_REASONS[which], resultListener("举报成功", "举报失败"));
                    }
                })
                .show();
    }

    /**
     * 操作成功后提示并重新加载详情
     */
    private IBaseInteraction.BaseListener<Boolean> resultListener(final String ok, final String fail) {
        return new IBaseInteraction.BaseListener<Boolean>() {
            @Override
            public void success(Boolean result) {
                // A false result shows the failure text and skips both refreshes. The error branch
                // shows the server's message and also skips them.
                showMessage(result ? ok : fail);
                if (result) {
                    // The list-refresh event goes out first, and then this screen reloads its own
                    // detail.
                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LIST_REFRESH));
                    loadDetail();
                }
            }

            @Override
            public void error(String msg) {
                showMessage(msg);
            }
        };
    }

    @Override
    public void replyOnClick(InteractionCommentReplyList reply) {
        // Tapping the replier's name targets that replier, still under the parent comment's id.
        setReplyTarget(reply.commentId, reply.replayUserId, reply.replayName, reply.commentHeadPicture);
    }

    @Override
    public void receiveOnClick(InteractionCommentReplyList reply) {
        // Tapping the receiver's name targets the person who was replied to.
        setReplyTarget(reply.commentId, reply.commentUserId, reply.receiveName, reply.commentHeadPicture);
    }

    @Override
    public void childContentOnClick(InteractionCommentReplyList reply) {
        // Tapping the reply text behaves like tapping the replier's name.
        setReplyTarget(reply.commentId, reply.replayUserId, reply.replayName, reply.commentHeadPicture);
    }

    @Override
    public boolean commentLongOnClick(View v, InteractionCommentReplyList reply) {
        // Only the current user's own replies get the delete menu. The menu receives the reply id
        // and its comment id with "deleteReply".
        if (!TextUtils.equals(reply.replayUserId, InteractInteractionImpl.userId())) {
            return false;
        }
        PopupMenuUtils.showPopupMenu(this, v, reply.replyId, reply.commentId, "deleteReply");
        return true;
    }

    @Override
    public void onItemClick(InteractionListData data) {
    }

    @Override
    public void avatar(InteractionListData data) {
        // Routes like the fans list: an empty host id does nothing, the user's own id opens
        // InteractionInfoActivity, and any other id opens InteractionOtherInfoActivity.
        if (TextUtils.isEmpty(data.hostUserId)) {
            return;
        }
        boolean isOneself = data.hostUserId.equals(InteractInteractionImpl.userId());
        Intent intent = new Intent(this, isOneself ? InteractionInfoActivity.class : InteractionOtherInfoActivity.class);
        intent.putExtra("action_interaction_is_oneself", isOneself);
        intent.putExtra("action_interaction_user_id", data.hostUserId);
        startActivity(intent);
    }

    @Override
    public void play(InteractionListData data) {
        // Playback and sharing go to static helpers of InteractionContentPresentImpl.
        InteractionContentPresentImpl.play(this, data);
    }

    @Override
    public void goShop(InteractionListData data) {
        // Looks up the shop id of the trend's author and, on success, posts it as an
        // INTERACTION_SHOP_ID event.
        InteractionAPIWrapper.getInstance().getBusinessId(data.hostUserId)
                .compose(HttpSubscriber.<String>applySchedulers(this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<String>() {
                    @Override
                    public void success(String shopId) {
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_SHOP_ID.ordinal(), shopId));
                    }
                }));
    }

    @Override
    public void scroll(int dx, int dy) {
    }

    @Override
    public void praise(InteractionListData data, int position, final boolean praise) {
        // The praise flag only chooses the success text; praise receives just data.id.
        mInteraction.praise(data.id, resultListener(praise ? "点赞成功" : "取消点赞成功", "操作失败"));
    }

    @Override
    public void follow(InteractionListData data, boolean follow) {
        // Following and unfollowing make the same call; the follow flag only picks the message.
        mInteraction.follow(data.hostUserId, data.nickName, data.headPicture, null,
                resultListener(follow ? "关注成功" : "取消关注", "操作失败"));
    }

    @Override
    public void share(InteractionListData data) {
        InteractionContentPresentImpl.share(this, data);
    }

    @Override
    public void delete(final InteractionListData data) {
        // Asks for confirmation before deleting the whole trend.
        BCDialogUtil.showDialog(this, R.color.interaction_main_color, "删除", "确定删除吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mInteraction.delete(data.id, new IBaseInteraction.BaseListener<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        showMessage(result ? "删除成功" : "删除失败");
                        if (result) {
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LIST_REFRESH));
                            // The trend is gone, so the screen closes instead of reloading.
                            finish();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        showMessage(msg);
                    }
                });
            }
        }, null);
    }

    @Override
    public void cancel(InteractionListData data) {
    }
}
