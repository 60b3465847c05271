/*
 * Shows the VIP partner invite ranking. onCreate binds views, reads the stored login and sets up
 * the list, then requests the user's own invite summary and the first page of the ranking. The
 * ranking response fills a champion panel from the first row of page 1 and hands the rows to
 * VipRankAdapter, which drops that row and lists the rest. A scroll listener requests further
 * pages, and the shared fields nowPage, pageCount and loading keep scroll-triggered requests to
 * one at a time and stop at the server-reported page count.
 */
package com.nortafen.user.vipPartener;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.bean.VipRank;
import com.nortafen.user.bean.VipRankMyInfo;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;

import java.util.HashMap;
import java.util.Map;

public class VipRankActivity extends CommonActivity {

    @BindView(R.id.my_rank)
    TextView myRank;
    @BindView(R.id.my_invite)
    TextView myInvite;
    @BindView(R.id.my_count)
    TextView myCount;
    @BindView(R.id.my_money)
    TextView myMoney;
    @BindView(R.id.champion_header)
    ImageView championHeader;
    @BindView(R.id.champion_txt)
    TextView championTxt;
    @BindView(R.id.champion_count)
    TextView championCount;
    @BindView(R.id.champion_money)
    TextView championMoney;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.header)
    ImageView header;

    private VipRankAdapter adapter;
    /**
     * One-based index of the page last requested. The scroll listener raises it, and a failed
     * request lowers it again.
     */
    private int nowPage = 1;
    /**
     * Total pages from the last successful ranking response. It starts at 1, so no
     * scroll-triggered load happens before the first response arrives.
     */
    private int pageCount = 1;
    /**
     * True while a ranking request is outstanding; it stops the scroll listener from starting
     * another.
     */
    private boolean loading;
    /**
     * Both requests send this object's userId.
     */
    private LoginData loginData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vip_rank);
        ButterKnife.bind(this);

        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }

        // initView must run before initData, because the ranking response writes into the adapter
        // that initView creates.
        initView();

        getMyInfo();

        initData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycle.setLayoutManager(manager);
        adapter = new VipRankAdapter(this);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // onScrolled fires repeatedly while the list is at the bottom, and the loading
                // flag and page bound limit this to one request. Example: with pageCount 3 and
                // nowPage 1, reaching the bottom sets nowPage to 2 and requests page 2; later
                // scroll events are ignored until loading clears.
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    if (!loading && nowPage < pageCount) {
                        nowPage++;
                        initData();
                    }
                }
            }
        });
    }

    private void getMyInfo() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().getVipPartnerInviteInfo(paramMap).compose(HttpSubscriber.applySchedulers()).subscribe(new HttpSubscriber(new HttpSuccessListener<VipRankMyInfo>() {


            @Override
            public void success(VipRankMyInfo vipRankMyInfo) {
                // The avatar URL is a fixed host joined with the returned headPic path. The
                // placeholder image shows until the avatar loads.
                Glide.with(VipRankActivity.this).load("https://oss.app.example/" + vipRankMyInfo.headPic).apply(new RequestOptions()
                        .optionalTransform(new CircleCrop())
                        .placeholder(R.mipmap.head_portrait_default))
                        .into(header);
                myCount.setText(vipRankMyInfo.totalInviteNum);
                myRank.setText(vipRankMyInfo.myRank);
                myInvite.setText(vipRankMyInfo.todayInviteNum);
                myMoney.setText(vipRankMyInfo.totalMoney);
            }
        }, new HttpErrorListener() {


            // On failure the summary views keep their layout defaults.
            @Override
            public void error(Throwable throwable) {

            }
        }));
    }

    private void initData() {
        Map<String, String> paramMap = new HashMap<>();
        // Set before the request goes out so a scroll event during the call cannot start a second
        // page.
        loading = true;
        paramMap.put("nowPage", String.valueOf(nowPage));
        paramMap.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().getInviteNumRankList(paramMap).compose(HttpSubscriber.applySchedulers()).subscribe(new HttpSubscriber(new HttpSuccessListener<VipRank>() {


            @Override
            public void success(VipRank vipRank) {
                loading = false;
                // On page 1 with rows, the first row fills the champion panel and the whole list
                // goes to setDatas, which removes that row itself. An empty page 1 leaves both the
                // panel and the list unchanged.
                if (nowPage == 1 && !vipRank.rows.isEmpty()) {
                    VipRank.RankList championInfo = vipRank.rows.get(0);
                    championCount.setText("团队规模" + championInfo.inviteNumber + "人");
                    Glide.with(VipRankActivity.this).load("https://oss.app.example/" + championInfo.headPic).apply(new RequestOptions()
                            .optionalTransform(new CircleCrop())
                            .placeholder(R.mipmap.head_portrait_default)).into(championHeader);
                    championTxt.setText(championInfo.nickName);
                    championMoney.setText(championInfo.totalBonus);
                    adapter.setDatas(vipRank.rows);

                } else if (nowPage > 1) {
                    // Later pages are appended untrimmed, since only page 1 carries the champion
                    // row.
                    adapter.addDatas(vipRank.rows);
                }
                // Updated after every success, so the scroll bound follows the server's latest
                // page count.
                pageCount = vipRank.pageNumber;
            }
        }, new HttpErrorListener() {


            @Override
            public void error(Throwable throwable) {
                // Rolling nowPage back makes the next bottom scroll retry the same page; page 1 is
                // not decremented.
                loading = false;
                if (nowPage > 1) {
                    nowPage--;
                }
            }
        }));
    }

}
