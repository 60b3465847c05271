/*
 * Shows a VIP partner's income totals above a paged list of income details. onCreate binds the
 * views, reads the stored login, builds the list and requests page 1; each later page is requested
 * when the list reaches the bottom. Totals are fetched on every onResume and kept in info, which
 * the withdraw button needs before it opens the withdraw screen. Users whose stored login is not
 * VIP get a popup that leads to the partner screen instead. The nowPage, pageCount and loading
 * fields are shared by the scroll listener and the response callbacks to coordinate paging.
 */
package com.nortafen.user.vipPartener;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.bean.VipIncome;
import com.nortafen.user.bean.VipInfo;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.widget.CommonPopupWindow;
import com.nortafen.user.withdraw.WithCashActivity;

import java.util.HashMap;
import java.util.Map;

public class VipIncomeActivity extends CommonActivity {

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.money_txt)
    TextView moneyTxt;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    /**
     * Read from the disk cache in onCreate; initData and getInfo both send its userId.
     */
    private LoginData loginData;
    private VipIncomeAdapter adapter;

    /**
     * nowPage is the page to request next. pageCount starts at 1 so the scroll check nowPage <
     * pageCount stays false until the first response supplies the real count.
     */
    private int nowPage = 1;
    private int pageCount = 1;
    /**
     * True from sending a page request until its success or error callback runs, so the scroll
     * listener does not send a second request meanwhile.
     */
    private boolean loading;
    private CommonPopupWindow popupWindow;
    /**
     * Null until getInfo succeeds; the withdraw click reads ableWithdrawBonus from it.
     */
    private VipInfo info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_income);
        ButterKnife.bind(this);

        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }

        // initView must run first because the response callback started by initData uses the
        // adapter that initView creates.
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycle.setLayoutManager(manager);
        adapter = new VipIncomeAdapter(this);
        recycle.setAdapter(adapter);

        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll event at the bottom, while pages remain and no page is loading,
                // advances nowPage and requests that page. For example, with pageCount 3 this
                // loads pages 2 and 3, and further scrolling fetches nothing.
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    if (!loading && nowPage < pageCount) {
                        nowPage++;
                        initData();
                    }
                }
            }
        });
    }

    private void initData() {
        Map<String, String> param = new HashMap<>();
        param.put("nowPage", String.valueOf(nowPage));
        param.put("userId", String.valueOf(loginData.userId));
        // Set before subscribing and cleared in both callbacks, so a failed page does not block
        // later scrolling.
        loading = true;

        APIWrapper.getInstance().getVipPartnerBalanceDetails(param).compose(HttpSubscriber.applySchedulers()).
                subscribe(new HttpSubscriber<VipIncome>(new HttpSuccessListener<VipIncome>() {
                    @Override
                    public void success(VipIncome vipIncome) {
                        loading = false;
                        // Page 1 replaces the list and later pages append to it.
                        if (nowPage == 1) {
                            adapter.setDatas(vipIncome.rows);
                        } else {
                            adapter.addDatas(vipIncome.rows);
                        }
                        // pageNumber is stored as the total page count that bounds the scroll
                        // listener. For example, pageNumber 2 returned for page 1 allows exactly
                        // one more request.
                        pageCount = vipIncome.pageNumber;
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        loading = false;
                        // Rolling nowPage back lets the next bottom scroll ask for the same page
                        // again. For example, if page 3 fails, nowPage returns to 2 and the next
                        // scroll requests 3 again. Page 1 is never rolled below 1.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        showMessage(e.getMessage());
                    }
                }));
    }

    /**
     * Fetches the totals. Success stores the result in info and shows the total and withdrawable
     * bonus; errors are ignored, so info keeps its previous value.
     */
    private void getInfo(){
        Map<String, String> param = new HashMap<>();
        param.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().getVipPartnerInfo(param).compose(HttpSubscriber.applySchedulers()).
                subscribe(new HttpSubscriber<VipInfo>(new HttpSuccessListener<VipInfo>() {
                    @Override
                    public void success(VipInfo vipInfo) {
                        info = vipInfo;
                        // The "" prefix turns each value into text, whatever its type, before it
                        // reaches setText.
                        money.setText("" + vipInfo.totalBonus);
                        moneyTxt.setText("" + vipInfo.ableWithdrawBonus);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume refreshes the totals each time the screen comes back, for
        // example after the withdraw screen closes.
        getInfo();
    }

    @OnClick(R.id.tixian)
    public void onViewClicked() {
        // The VIP check reads the login from the disk cache again rather than from loginData, so a
        // status stored after onCreate is seen. If info has not arrived yet, the first tap only
        // starts getInfo and returns; a later tap goes on.
        if(AppDiskCache.getLogin().isVip != null && AppDiskCache.getLogin().isVip.equals("1")){
            if (info == null) {
                getInfo();
                return;
            }
            Intent intent = new Intent(VipIncomeActivity.this, WithCashActivity.class);
            // The withdraw screen receives the withdrawable amount under the "Data" key.
            intent.putExtra("Data", info.ableWithdrawBonus);
            intent.putExtra("type", 5);//vip提现为5
            startActivity(intent);
        }else{
            showVipPop();
        }
    }

    //弹出不是vip提示框
    private void showVipPop() {

        // The popup is three quarters of the screen width, for example 810 px on a 1080 px-wide
        // screen, and as tall as its content.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Both button listeners dismiss the popup through the popupWindow field, which is assigned
        // here before showAtLocation centres the popup on the decor view.
        popupWindow = new CommonPopupWindow.Builder(VipIncomeActivity.this).setView(R.layout.popup_one_vip)
                .setWidthAndHeight(screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown).setBackGroundLevel(0.5f).
                        setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                TextView content = view.findViewById(R.id.content);
                                TextView cancel = view.findViewById(R.id.cancle);
                                TextView check = view.findViewById(R.id.toget);

                                content.setText("\u53ea\u6709\u4f1a\u5458\u624d\u80fd\u4eab\u53d7\u63d0\u73b0\u7279\u6743\u5466~\u5feb\u53bb\u5f00\u901a\u4f1a\u5458\u5427\uff0c\u8fd8\u6709\u66f4\u591a\u4f1a\u5458\u7279\u6743\u7b49\u4f60\u5466\uff01");

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                    }
                                });
                                check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                        // The popup is dismissed first, then the partner screen is
                                        // started.
                                        startAct(VipIncomeActivity.this, VipPartenerActivity.class);
                                    }
                                });

                            }
                        }).setOutsideTouchable(true).create();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
