/*
 * Order placement screen. After inflating its layout and binding, it routes taps on four text
 * views through one OnClick method. Each tap opens a pickup-time dialog, a goods-attribute dialog
 * or a fee-detail dialog, or moves on to the order list screen.
 */
package com.nortafen.user.run;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.run.adapter.RunTimeAdapter;
import com.nortafen.user.run.dialog.FeeDetailDialog;
import com.nortafen.user.run.dialog.ObjAttrSetDialog;
import com.nortafen.user.run.dialog.RunTimeDialog;
import com.nortafen.user.run.entity.RunTimeData;

/**
 * 跑腿下单
 */
public class RunOrderDownActivity extends CommonActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_order_down);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.run_order_down_tv_attr, R.id.run_order_down_tv_fetch, R.id.run_order_down_tv_order,
            R.id.run_order_down_tv_free})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.run_order_down_tv_fetch://取货时间
                new RunTimeDialog(new RunTimeAdapter.RunTimeOnClickListener() {
                    @Override
                    public void click(RunTimeData data) {
                        // The chosen entry is echoed as name and time joined by "---", for example
                        // "Today---10:00".
                        showMessage(data.timeName + "---" + data.time);
                    }
                }).show(getSupportFragmentManager(), RunTimeDialog.class.getName());
                break;

            case R.id.run_order_down_tv_order://我的全部订单

                startAct(getAty(), RunOrderActivity.class);
                break;
            case R.id.run_order_down_tv_attr://配送物品属性
                new ObjAttrSetDialog().show(getSupportFragmentManager(),ObjAttrSetDialog.class.getName());
                break;
            case R.id.run_order_down_tv_free://跑腿费用详情
                new FeeDetailDialog().show(getSupportFragmentManager(),FeeDetailDialog.class.getName());
                break;
        }
    }

}
