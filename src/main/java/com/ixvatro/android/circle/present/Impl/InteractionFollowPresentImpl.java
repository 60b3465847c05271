/*
 * Presenter for a paged list of followed users shown in a RecyclerView. refresh loads page 1 and
 * replaces the adapter data, while scrolling to the bottom requests the next page and appends it.
 * Both kinds of request report back through this class's success and error callbacks, which use
 * isRefresh to choose between replace and append. A long press asks for confirmation, calls the
 * interaction's follow method for that user, and reloads from page 1 when the result is true.
 */
package com.ixvatro.android.circle.present.Impl;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.circle.R;
import com.ixvatro.android.circle.adapter.InteractionInfoFollowAdapter;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.InteractionFansData;
import com.ixvatro.android.circle.model.Impl.InteractInteractionImpl;
import com.ixvatro.android.circle.model.InteractInteraction;
import com.ixvatro.android.circle.present.InteractionFansPresent;
import com.ixvatro.android.circle.view.InteractionFansView;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InteractionFollowPresentImpl implements InteractionFansPresent, IBaseInteraction.BaseListener<List<InteractionFansData>> {
    private InteractionFansView mView;
    private InteractInteraction mInteraction;
    private String mUserId;
    private InteractionInfoFollowAdapter mAdapter;
    // 初始化页码
    private int nowPage = 1;
    /**
     * Marks the kind of request in flight: true means success replaces the adapter data, false
     * means it appends and an error steps the page back.
     */
    private boolean isRefresh = true;
    /**
     * Set only by bottom-scroll loads and cleared in both callbacks, so repeated scroll events
     * fire at most one page request at a time.
     */
    private boolean isLoading = false;

    public InteractionFollowPresentImpl(InteractionFansView view, String userId) {
        this.mView = view;
        this.mUserId = userId;
        this.mAdapter = new InteractionInfoFollowAdapter();
        this.mInteraction = new InteractInteractionImpl();
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    int count = mAdapter.getItemCount();
                    // A new page is requested only when the item count is a multiple of 20. For
                    // example, 40 items leads to a request for the next page, while 37 items means
                    // the last page was short, so nothing is requested. A count of 0 also passes
                    // this check.
                    if (count % 20 == 0 && !isLoading) {
                        isLoading = true;
                        isRefresh = false;
                        // The page is advanced before the call, so error must decrement it to
                        // retry the same page later.
                        nowPage++;
                        mView.showProgressBar();
                        mInteraction.findFollow(nowPage, mUserId, InteractionFollowPresentImpl.this);
                    }
                }
            }
        });


        mAdapter.setOnItemClickListener(new InteractionInfoFollowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(InteractionFansData data) {
                mView.startAty(data);
            }
        });

        mAdapter.setOnItemLongClickListener(new InteractionInfoFollowAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final InteractionFansData data) {
                // Only the confirm button runs noFollow; the other button gets a null listener and
                // just closes the dialog.
                BCDialogUtil.showDialog(mView.getCurrentActivity(), R.color.interaction_main_color, "提示",
                        "确认取消关注吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                noFollow(data);
                            }
                        }, null);
            }
        });
    }

    private void noFollow(InteractionFansData data) {
        mInteraction.follow(data.hostUserId, data.name, data.headPicpath, data.sex, new IBaseInteraction.BaseListener<Boolean>() {

            @Override
            public void success(Boolean result) {
                // Posted on every success callback, whether the result is true or false, so other
                // screens listening for this event reload.
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_INFO_REFRESH));
                if (result) {
                    mView.showMsg("取消关注成功");
                    refresh();
                } else {
                    mView.showMsg("操作失败");
                }
            }

            @Override
            public void error(String message) {
                mView.showMsg("操作失败");
            }
        });
    }

    @Override
    public void refresh() {
        mView.showProgressBar();
        // Resetting to 1 means the next bottom scroll requests page 2 again.
        nowPage = 1;
        isRefresh = true;
        mInteraction.findFollow(nowPage, mUserId, InteractionFollowPresentImpl.this);
    }

    @Override
    public void onStart() {
        // Reloads from the first page, so a restart replaces the list.
        refresh();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void success(List<InteractionFansData> fansDatas) {
        mView.hideProgressBar();
        isLoading = false;
        if (isRefresh) {
            // A refresh replaces the whole list, so items from earlier pages are dropped.
            mAdapter.setData(fansDatas);
        } else {
            mAdapter.addData(fansDatas);
        }
    }

    @Override
    public void error(String message) {
        mView.hideProgressBar();
        // Only scroll loads changed the page, so a failed refresh leaves nowPage at 1.
        if (!isRefresh) {
            nowPage--;
        }
        isLoading = false;
        mView.showMsg(message);
    }
}
