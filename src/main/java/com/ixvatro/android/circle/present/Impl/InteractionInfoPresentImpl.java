/*
 * Drives a user's home page: the header info, the follow toggle, and a ViewPager of lists built in
 * attachView, with dynamics always shown and replies and collections added only when the page
 * belongs to the viewer. The call order is setIsOneself, then attachView, then onStart, which
 * registers on EventBus and loads the header and every list; onDestroy unregisters. Loads go
 * through InteractInteraction, whose callbacks fill the adapters or show a message. A successful
 * follow, praise, delete or uncollect triggers a reload, and INTERACTION_INFO_REFRESH events
 * reload everything. The presenter also listens to clicks from both content adapters, opening
 * details and delegating play and share to InteractionContentPresentImpl.
 */
package com.ixvatro.android.circle.present.Impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.android.circle.InteractionDetailActivity;
import com.ixvatro.android.circle.R;
import com.ixvatro.android.circle.adapter.InteractionContentAdapter;
import com.ixvatro.android.circle.common.InteractionAPIWrapper;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.circle.entity.InteractionReplyData;
import com.ixvatro.android.circle.entity.InteractionUserInfo;
import com.ixvatro.android.circle.model.Impl.InteractInteractionImpl;
import com.ixvatro.android.circle.model.InteractInteraction;
import com.ixvatro.android.circle.present.InteractionInfoPresent;
import com.ixvatro.android.circle.view.InteractionMeView;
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
 * 用户主页：资料与关注；分页为 动态（自己的主页另有 回复、收藏）
 */
public class InteractionInfoPresentImpl implements InteractionInfoPresent, InteractionContentAdapter.ItemOnClickListener,
        InteractionContentAdapter.InteractionClickListener {
    private final InteractionMeView mView;
    private final InteractInteraction mInteraction;
    /**
     * Decides whether the reply and collect tabs exist. When it is false, mReplyAdapter and
     * mCollectAdapter stay null, and loadLists touches them only when it is true.
     */
    private boolean isOneself;
    private String mUserId;
    /**
     * Null until the first getUserInfo success. onClickAdd does nothing while it is null, because
     * follow needs the nickname, picture and sex from it.
     */
    private InteractionUserInfo mUserInfo;
    private InteractionContentAdapter mDynamicAdapter;
    private InteractionContentAdapter mCollectAdapter;
    private ReplyAdapter mReplyAdapter;

    public InteractionInfoPresentImpl(InteractionMeView view) {
        this.mView = view;
        this.mInteraction = new InteractInteractionImpl();
    }

    @Override
    public void setIsOneself(boolean isOneself, String userId) {
        this.isOneself = isOneself;
        this.mUserId = userId;
    }

    @Override
    public void attachView(ViewPager viewPager, TabLayout tabLayout) {
        String me = InteractInteractionImpl.userId();
        final List<String> titles = new ArrayList<>();
        final List<View> pages = new ArrayList<>();
        // The adapter gets the viewer's id (me), not the page owner's mUserId. The owner only
        // decides which dynamics are loaded into it.
        mDynamicAdapter = new InteractionContentAdapter(InteractionContentAdapter.TYPE_MINE, "", me);
        titles.add("动态");
        pages.add(listView(mDynamicAdapter));
        if (isOneself) {
            mReplyAdapter = new ReplyAdapter();
            titles.add("回复");
            pages.add(listView(mReplyAdapter));
            mCollectAdapter = new InteractionContentAdapter(InteractionContentAdapter.TYPE_COLLECT, "", me);
            titles.add("收藏");
            pages.add(listView(mCollectAdapter));
        }
        // The array always holds mCollectAdapter, which is null on other users' pages, so the null
        // check is required.
        for (InteractionContentAdapter adapter : new InteractionContentAdapter[]{mDynamicAdapter, mCollectAdapter}) {
            if (adapter != null) {
                adapter.setItemOnClickListener(this);
                adapter.setInteractionClickListener(this);
            }
        }
        // Pages are built once and kept in the list. instantiateItem adds the same view every time
        // and destroyItem removes it, so view identity is enough for isViewFromObject.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Tabs are built from getPageTitle, so titles and pages must stay index-aligned. On your
        // own page the order is 0 动态, 1 回复, 2 收藏.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Each page is a plain vertical RecyclerView created with the view's activity as context.
     */
    private RecyclerView listView(RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(mView.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onStart() {
        // Registering before loading lets refresh events reach onEvent. Calling onStart twice
        // without onDestroy in between makes EventBus throw for a double registration.
        EventBus.getDefault().register(this);
        loadInfo();
        loadLists();
    }

    /**
     * 别处删除、关注、取消收藏后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventData data) {
        // Only INTERACTION_INFO_REFRESH triggers a reload; any other BaseEventData is ignored.
        if (data.key == InteractionFlag.Event.INTERACTION_INFO_REFRESH) {
            loadInfo();
            loadLists();
        }
    }

    private void loadInfo() {
        // The id is pushed to the view before the request, so it shows even if loading the info
        // fails.
        mView.setUserId(mUserId);
        mInteraction.getUserInfo(mUserId, new IBaseInteraction.BaseListener<InteractionUserInfo>() {
            @Override
            public void success(InteractionUserInfo info) {
                mUserInfo = info;
                // A null sex becomes an empty string. For the follow state, only the string "1"
                // means following; null or any other value means not following.
                mView.setUserName(info.nickName, info.sex == null ? "" : info.sex);
                mView.setPhotoPath(info.headPicture);
                mView.setFans(info.fansCount);
                mView.setFollows(info.followCount);
                mView.setPraise(info.praiseCount);
                mView.setFollow("1".equals(info.isFollow));
            }

            @Override
            public void error(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    private void loadLists() {
        // Always requests page 1, so every reload restarts from the first page.
        mInteraction.getDynamics(1, mUserId, listListener(mDynamicAdapter));
        if (isOneself) {
            // The collect and reply lists belong to the viewer and take no user id.
            mInteraction.getCollect(1, listListener(mCollectAdapter));
            mInteraction.getReply(1, new IBaseInteraction.BaseListener<List<InteractionReplyData>>() {
                @Override
                public void success(List<InteractionReplyData> list) {
                    // Only reached when isOneself, which is the only case where mReplyAdapter was
                    // created in attachView.
                    mReplyAdapter.setData(list);
                }

                @Override
                public void error(String msg) {
                    mView.showMsg(msg);
                }
            });
        }
    }

    /**
     * A shared callback for content lists: on success it hands the list to the given adapter, and
     * on error it shows the message.
     */
    private IBaseInteraction.BaseListener<List<InteractionListData>> listListener(final InteractionContentAdapter adapter) {
        return new IBaseInteraction.BaseListener<List<InteractionListData>>() {
            @Override
            public void success(List<InteractionListData> list) {
                adapter.setData(list);
            }

            @Override
            public void error(String msg) {
                mView.showMsg(msg);
            }
        };
    }

    @Override
    public void onClickAdd(final boolean isFollow) {
        // A user id of "0" is treated as not logged in: a login event is posted for the host and
        // nothing else happens.
        if ("0".equals(InteractInteractionImpl.userId())) {
            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
            return;
        }
        if (mUserInfo == null) {
            return;
        }
        // The same follow call is made in both states; isFollow only picks the success text. For
        // example, true gives the unfollow message.
        mInteraction.follow(mUserId, mUserInfo.nickName, mUserInfo.headPicture, mUserInfo.sex, new IBaseInteraction.BaseListener<Boolean>() {
            @Override
            public void success(Boolean result) {
                if (result) {
                    mView.showMsg(isFollow ? "取消关注成功" : "关注成功");
                    // This presenter is registered too, so the posted event also reaches its own
                    // onEvent and reloads the header and lists here, as well as on other
                    // registered screens.
                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_INFO_REFRESH));
                    loadInfo();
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

    /**
     * 该用户是商家时，交给宿主进入店铺
     */
    @Override
    public void jumpBusiness() {
        // The lookup runs with schedulers tied to the activity. A null or empty business id leaves
        // the page as it is; otherwise the id goes to the host listener from InteractionConfig.
        InteractionAPIWrapper.getInstance().getBusinessId(mUserId)
                .compose(HttpSubscriber.<String>applySchedulers(mView.getContext()))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<String>() {
                    @Override
                    public void success(String businessId) {
                        if (!TextUtils.isEmpty(businessId)) {
                            InteractionConfig.getInstance().getListener().businessClick(businessId);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(InteractionListData data) {
        // The trend id is passed under "action_interaction_id", the same key the reply rows use.
        Intent intent = new Intent(mView.getContext(), InteractionDetailActivity.class);
        intent.putExtra("action_interaction_id", data.id);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void avatar(InteractionListData data) {
    }

    @Override
    public void play(InteractionListData data) {
        InteractionContentPresentImpl.play(mView.getContext(), data);
    }

    @Override
    public void goShop(InteractionListData data) {
    }

    @Override
    public void scroll(int dx, int dy) {
    }

    @Override
    public void praise(final InteractionListData data, final int position, final boolean praise) {
        // The server call takes only the trend id; the praise flag only picks the message. On
        // success every list is reloaded, rather than only the row at position.
        mInteraction.praise(data.id, new IBaseInteraction.BaseListener<Boolean>() {
            @Override
            public void success(Boolean result) {
                if (result) {
                    mView.showMsg(praise ? "点赞成功" : "取消点赞成功");
                    loadLists();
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
    public void follow(InteractionListData data, boolean follow) {
    }

    @Override
    public void share(InteractionListData data) {
        InteractionContentPresentImpl.share(mView.getContext(), data);
    }

    @Override
    public void delete(final InteractionListData data) {
        // The delete request is sent only after the user confirms in the dialog.
        confirm("删除", "确定删除吗？", new Runnable() {
            @Override
            public void run() {
                mInteraction.delete(data.id, resultListener("删除成功", "删除失败"));
            }
        });
    }

    @Override
    public void cancel(final InteractionListData data) {
        confirm("取消收藏", "确定取消收藏吗？", new Runnable() {
            @Override
            public void run() {
                // After confirmation, collect on the same id is what removes the item from
                // collections.
                mInteraction.collect(data.id, resultListener("取消成功", "取消失败"));
            }
        });
    }

    /**
     * The action runs only from the dialog's click listener, so nothing reaches the server unless
     * that button is pressed.
     */
    private void confirm(String title, String message, final Runnable action) {
        BCDialogUtil.showDialog(mView.getContext(), R.color.interaction_main_color, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.run();
            }
        }, null);
    }

    /**
     * Shows ok or fail depending on the result. On true it posts INTERACTION_LIST_REFRESH for
     * other feeds and reloads this page's header and lists, since deleting or uncollecting changes
     * both.
     */
    private IBaseInteraction.BaseListener<Boolean> resultListener(final String ok, final String fail) {
        return new IBaseInteraction.BaseListener<Boolean>() {
            @Override
            public void success(Boolean result) {
                mView.showMsg(result ? ok : fail);
                if (result) {
                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LIST_REFRESH));
                    loadInfo();
                    loadLists();
                }
            }

            @Override
            public void error(String msg) {
                mView.showMsg(msg);
            }
        };
    }

    /**
     * 我的回复：一行一条，点击进入动态，长按删除
     */
    private class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Never null: setData swaps a null list for an empty one, so getItemCount and
         * onBindViewHolder always have a list to read.
         */
        private List<InteractionReplyData> mList = new ArrayList<>();

        void setData(List<InteractionReplyData> list) {
            mList = list == null ? new ArrayList<InteractionReplyData>() : list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Converts 12 dp of padding to pixels; for example, density 3 gives 36 px.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final InteractionReplyData data = mList.get(position);
            TextView textView = (TextView) holder.itemView;
            // Shows the reply text with its time on a second line. Null fields appear as "null"
            // through string concatenation.
            textView.setText("回复 " + data.receiveName + "：" + data.replayContent + "\n" + data.created);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), InteractionDetailActivity.class);
                    // Opens the trend that was replied to (trendId), not the reply itself.
                    intent.putExtra("action_interaction_id", data.trendId);
                    v.getContext().startActivity(intent);
                }
            });
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The popup gets the reply and comment ids tagged "deleteReply". Returning
                    // true consumes the long press, so no click follows it.
                    PopupMenuUtils.showPopupMenu(mView.getContext(), v, data.replyId, data.commentId, "deleteReply");
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
