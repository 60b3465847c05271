/*
 * Shows the merchants the user invited, filtered by isValid from the intent, with pull-to-refresh,
 * page-by-page loading and a count label. Every load goes through getInviteShopList. It sends the
 * user id, the page, coordinates when a location is cached, and the filter. Page 1 replaces the
 * adapter data and later pages append to it. The refresh spinner is shown for the life of each
 * request and also acts as the busy flag that stops overlapping scroll loads.
 */
package com.nortafen.user.me.invite;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.invite.adapter.InviteShopAdapter;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action0;

public class InviteShopListActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.invite_shop_list_refresh)
  SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.invite_shop_list_rv_list)
  RecyclerView rvList;
  @BindView(R.id.invite_shop_list_tv_number)
  TextView tvNumber;

  private InviteShopAdapter mAdapter;

  private int nowPage = 1;
  /**
   * Filter value from the intent, sent to the server as a string.
   */
  private int isValid = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invite_shop_list);
    ButterKnife.bind(this);

    initView();
    initData();
  }

  private void initView(){
    isValid = (int) getIntentData();
    mRefreshLayout.setColorSchemeResources(R.color.main_color);
    mRefreshLayout.setOnRefreshListener(this);

    mAdapter = new InviteShopAdapter();
    mAdapter.setOnItemClickListener(new InviteShopAdapter.onItemClickListener() {
      @Override
      public void OnClick(String data) {

      }
    });
    rvList.setAdapter(mAdapter);
    rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // More rows load only when no request is running and the row count is a multiple of 10,
        // meaning a full last page. With 20 rows page 3 is requested; with 17 rows nothing is.
        if (!mRefreshLayout.isRefreshing() && RecyclerViewUtils.isScrollBottom(recyclerView) && (mAdapter.getItemCount() % 10 == 0)){
          nowPage++;
          initData();
        }
      }
    });
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh restarts at page 1, whose response replaces the list.
    nowPage = 1;
    initData();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Resets to page 1 on every return, so the list reloads from the start.
    nowPage = 1;
    initData();
  }

  private void initData(){
    getInviteShopList();
  }

  private void getInviteShopList(){
    LoginData login = AppDiskCache.getLogin();
    AMapLocationData localtion = AppDiskCache.getLocation();
    // Without a cached login nothing is requested and the list keeps its current rows.
    if (login == null){
      return;
    }
    Map<String, Object> parmas = new HashMap<>();
    parmas.put("userId", login.userId);
    parmas.put("nowPage", nowPage);
    // The coordinate keys are added only when a cached location exists; otherwise they are left
    // out entirely.
    if (localtion != null) {
      parmas.put("ulng", localtion.log);
      parmas.put("ulat", localtion.lat);
    }
    parmas.put("isValid", "" + isValid);

    APIWrapper.getInstance()
      .newGetBussinessListByUserId(parmas)
      .compose(HttpSubscriber.<List<ShopLvData>>applySchedulers())
      .doOnSubscribe(new Action0() {
        @Override
        public void call() {
          mRefreshLayout.setRefreshing(true);
        }
      })
      .doOnTerminate(new Action0() {
        @Override
        public void call() {
          mRefreshLayout.setRefreshing(false);
        }
      })
      .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<ShopLvData>>() {
        @Override
        public void success(List<ShopLvData> data) {
          if (nowPage == 1) {
            mAdapter.setData(data);
          } else {
            mAdapter.addData(data);
          }
          // Counts the loaded rows in the adapter across all pages rather than a server total;
          // after two full pages it reads 20.
          tvNumber.setText(String.format(Locale.CHINA, "共%d家商户：", mAdapter.getItemCount()));
        }
      }, new HttpErrorListener() {
        @Override
        public void error(Throwable ex) {
          showMessage(ex.getMessage());
        }
      }));
  }

}
