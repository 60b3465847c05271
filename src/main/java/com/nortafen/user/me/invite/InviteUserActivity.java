/*
 * Shows the signed-in user's invite totals and a paged list of invited users, split into two tiers
 * chosen by two tabs. onCreate reads the cached login and binds the views, then starts two
 * independent requests: initData fills in the totals and picks the data or empty layout, and
 * getInviteList loads page nowPage for the current level. The paging state in nowPage, isRefresh
 * and hasMore is shared by all list loads. onRefresh resets it to page 1 and replaces the list,
 * while the scroll listener advances the page and appends. Tab clicks change the level and reload
 * through onRefresh; the other clicks open related screens or the invite popup.
 */
package com.nortafen.user.me.invite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.invite.adapter.InviteAdapter;
import com.nortafen.user.me.invite.entity.InviteUser;
import com.nortafen.user.me.invite.entity.InviteUserInfo;
import com.nortafen.user.widget.CommonPopupWindow;
import com.umeng.share.BCUmUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own pull-to-refresh listener, so the swipe gesture and the tab switches both reload
 * through onRefresh.
 */
public class InviteUserActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.check_all)
    TextView checkAll;
    @BindView(R.id.withCash)
    TextView withCash;
    @BindView(R.id.invite_count)
    TextView inviteCount;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.income_txt)
    TextView incomeTxt;
    @BindView(R.id.today_income)
    TextView todayIncome;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.invite)
    TextView invite;
    @BindView(R.id.invite_txt)
    TextView inviteTxt;
    @BindView(R.id.invite_txt1)
    TextView inviteTxt1;
    @BindView(R.id.ll_has_data)
    LinearLayout llHasData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;


    /**
     * Page sent to getInviteList, starting at 1. The scroll listener advances it and the error
     * handler steps it back.
     */
    private int nowPage = 1;
    /**
     * Decides whether an arriving list page replaces the list (true) or is appended (false); it is
     * set just before each request goes out.
     */
    private boolean isRefresh = true;
    /**
     * Cleared when an appended page comes back empty, and set again on refresh.
     */
    private boolean hasMore = true;
    /**
     * Kept in a field so the popup's own buttons can dismiss it; showPop replaces it each time it
     * runs.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Screen width in pixels, read once in onCreate and used only to size the popup.
     */
    private int width;
    private LoginData loginData;
    private InviteAdapter adapter;
    //总人数
    private int allcount = 0;
    //总收益
    private double money = 0;
    /**
     * Tier sent as the level parameter: 1 for the ll_today tab and 2 for the ll_income tab.
     */
    private int level = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_user);
        // Binding must happen before initView, because initView touches the bound views.
        ButterKnife.bind(this);
        // With no cached login, loginData stays null and initData and getInviteList both return
        // without requesting anything.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        width = getResources().getDisplayMetrics().widthPixels;
        initView();
        initData();
        // The summary and list requests run side by side, so their results may arrive in either
        // order.
        getInviteList();
    }

    private void initView() {
        llToday.setSelected(true);
        llIncome.setSelected(false);

        todayIncome.setSelected(true);
        inviteTxt.setSelected(true);
        inviteTxt1.setSelected(false);
        incomeTxt.setSelected(false);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(manager);
        adapter = new InviteAdapter(this);
        recycle.setAdapter(adapter);

        refresh.setColorSchemeResources(R.color.main_color);
        refresh.setOnRefreshListener(this);

        // Loads the next page when the list reaches the bottom. The multiple-of-10 test expects
        // full pages of 10 rows: with 20 rows page 3 is requested, but 25 rows means the last page
        // was short, so nothing more is asked for. The isRefreshing check stops a second request
        // while one is pending, because showProgressBar turns refreshing on before the call.
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView) && adapter.getItemCount() % 10 == 0
                        && hasMore && !refresh.isRefreshing()) {
                    // Append mode, so the new page is added after the rows already shown.
                    isRefresh = false;
                    nowPage++;
                    showProgressBar();
                    getInviteList();
                }
            }
        });
    }


    @OnClick({R.id.check_all, R.id.fenhong, R.id.invite, R.id.ll_today, R.id.withCash, R.id.ll_income, R.id.tv_about_record})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fenhong:
                startAct(this,DividendActivity.class);
                break;
            case R.id.check_all:
                startAct(this, InviteRecordActivity.class, allcount);
                break;
            case R.id.invite:
                showPop();
                break;
            // Switches to tier 2 by mirroring the selected state onto the tab containers and
            // labels. The list reloads from page 1 only if the tier actually changed, so tapping
            // the active tab does nothing.
            case R.id.ll_income:
                llToday.setSelected(false);
                llIncome.setSelected(true);

                todayIncome.setSelected(false);
                inviteTxt.setSelected(false);
                inviteTxt1.setSelected(true);
                incomeTxt.setSelected(true);
                if (level != 2) {
                    level = 2;
                    onRefresh();
                }
                break;
            case R.id.ll_today:
                llToday.setSelected(true);
                llIncome.setSelected(false);

                todayIncome.setSelected(true);
                inviteTxt.setSelected(true);
                inviteTxt1.setSelected(false);
                incomeTxt.setSelected(false);
                if (level != 1) {
                    level = 1;
                    onRefresh();
                }
                break;
            // Opens the withdrawal screen with the total money last loaded by initData (0 until
            // that call succeeds) and type 3.
            case R.id.withCash:
                Intent intent = new Intent(this, InviteWithCashActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.tv_about_record:
                // Type 3 matches the record screen's own default.
                Intent intent1 = new Intent(this, InviteWithCaseRecordActivity.class);
                intent1.putExtra("type", 3);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup on every call, sized to six sevenths of the screen width with
     * wrap-content height. For example, a 1080 px screen gives 6480 / 7 = 925 px after integer
     * division. Each button dismisses the popup after running its action.
     */
    private void showPop() {
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_invite_rule)
                .setWidthAndHeight(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        Button faceToFace = (Button) view.findViewById(R.id.face_to_face);
                        Button share = (Button) view.findViewById(R.id.share);
                        ImageView close = (ImageView) view.findViewById(R.id.close);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareInfo();
                                popupWindow.dismiss();
                            }
                        });
                        faceToFace.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startAct(InviteUserActivity.this, QRcodeActivity.class);
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Centers the popup over the activity's whole window.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 分享信息
     */
    private void shareInfo() {
        // Limits the share sheet to the four listed targets, then shares a link that carries the
        // user's id.
        BCUmUtil.setShareMedia(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE});
        BCUmUtil.share(getAty(),
                "示例商城APP",
                "下载示例商城,发现更多优质商品与服务，还能天天抢红包哦！\n 淘您所爱,一瞬即达",
                "http://www.app.example:80/shareinter/webView/userShareAddUser?type=5&id=" + loginData.userId,
                R.mipmap.ic_launcher);
    }


    @Override
    public void onRefresh() {
        // Returns to page 1 in replace mode and sets hasMore again, so a pull-down or a tier
        // switch starts the list over.
        showProgressBar();
        nowPage = 1;
        isRefresh = true;
        hasMore = true;
        getInviteList();
    }

    /**
     * Loads the summary totals. A total count of 0 shows the empty layout and hides the view-all
     * and withdraw buttons; any other count shows the data layout. The count and money are also
     * kept for the click handlers that pass them on.
     */
    private void initData() {
        if (loginData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + loginData.userId);
        APIWrapper.getInstance().findApprenticeInfo(map)
                .compose(HttpSubscriber.<InviteUserInfo>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<InviteUserInfo>() {
                    @Override
                    public void success(InviteUserInfo inviteUserInfo) {
                        if (inviteUserInfo.allNumber == 0) {
                            llHasData.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                            checkAll.setVisibility(View.GONE);
                            withCash.setVisibility(View.GONE);
                        } else {
                            llHasData.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                            checkAll.setVisibility(View.VISIBLE);
                            withCash.setVisibility(View.VISIBLE);
                        }
                        inviteCount.setText(inviteUserInfo.allNumber + "人");
                        allMoney.setText(inviteUserInfo.money + "元");
                        todayIncome.setText(inviteUserInfo.sonMoney + "元");
                        incomeTxt.setText(inviteUserInfo.grandsonMoney + "元");
                        allcount = inviteUserInfo.allNumber;
                        money = inviteUserInfo.money;
                    }
                }));
    }

    /**
     * Requests one page of invited users for the current level and page. On success the page
     * replaces the list when isRefresh is set and is appended otherwise. A null or empty appended
     * page clears hasMore, so scrolling stops asking for more. On failure nowPage is stepped back,
     * but never below 1, so the next scroll retries the same page, and the error message is shown.
     */
    private void getInviteList() {
        if (loginData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + loginData.userId);
        map.put("level", "" + level);
        map.put("nowPage", String.valueOf(nowPage));
        APIWrapper.getInstance().findApprenticeList(map)
                .compose(HttpSubscriber.<List<InviteUser>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<InviteUser>>() {
                    @Override
                    public void success(List<InviteUser> data) {
                        // The spinner is hidden on both the success path and the error path.
                        hideProgressBar();
                        if (isRefresh) {
                            adapter.setDatas(data);
                        } else {
                            if (data == null || data.isEmpty()) {
                                hasMore = false;
                            }
                            adapter.addDatas(data);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable ex) {
                        hideProgressBar();
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        showMessage(ex.getMessage());
                    }
                }));
    }

    private void showProgressBar() {
        refresh.setRefreshing(true);
    }

    public void hideProgressBar() {
        refresh.setRefreshing(false);
    }
}
