/*
 * Order list screen. It binds a RecyclerView and a SwipeRefreshLayout from its layout, attaches a
 * RunOrderAdapter, and registers itself for pull-to-refresh along with a scroll listener that
 * checks for reaching the bottom.
 */
package com.nortafen.user.run;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.run.adapter.RunOrderAdapter;

public class RunOrderActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.run_order_rv_list)
    RecyclerView rvList;

    @BindView(R.id.run_order_refresh)
    SwipeRefreshLayout mRefresh;

    private RunOrderAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_order);
        // Binding must come before initView, because rvList and mRefresh stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        mRefresh.setColorSchemeResources(R.color.colorAccent);
        // The activity itself receives onRefresh when the user pulls down.
        mRefresh.setOnRefreshListener(this);

        mAdapter = new RunOrderAdapter();
        rvList.setAdapter(mAdapter);

        //滑动到底部
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // onScrolled fires on every scroll step, so this bottom check can run many times
                // during one gesture.
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    int currpage = mAdapter.getItemCount() % 10;


                }

            }
        });
    }

    @Override
    public void onRefresh() {

    }
}
