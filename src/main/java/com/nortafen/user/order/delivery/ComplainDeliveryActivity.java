/*
 * Shows a screen with a vertical list backed by ComplainReasonAdapter and a commit button.
 * onCreate inflates the layout, binds the annotated fields through ButterKnife, then fills the
 * list. The binding class sends commit-button clicks to onViewClicked.
 */
package com.nortafen.user.order.delivery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.order.delivery.adapter.ComplainReasonAdapter;

public class ComplainDeliveryActivity extends CommonActivity {

    @BindView(R.id.reason_recycle)
    RecyclerView reasonRecycle;
    private ComplainReasonAdapter adapter;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.commit)
    Button commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_delivery);
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses reasonRecycle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A vertical, non-reversed layout stacks items top to bottom in adapter order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new ComplainReasonAdapter(this);
        reasonRecycle.setLayoutManager(layoutManager);
        reasonRecycle.setAdapter(adapter);
    }


    @OnClick(R.id.commit)
    public void onViewClicked() {
    }
}
