/*
 * Shows a tab page with two buttons: one opens a RongIM customer-service chat, the other starts
 * PushGeneralizeActivity. The inflated view is cached in a field, so a recreated view hierarchy
 * reuses it, and ButterKnife binds the click handler only once, at first inflation.
 */
package com.nortafen.user.me.generalize;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.APIConstants;
import com.nortafen.user.common.CommonFragment;
import com.nortafen.user.me.generalize.push.PushGeneralizeActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

/**
 * Description:申请推广
 */
public class ApplyGeneralizeFragment extends CommonFragment {
    /**
     * Cached root view, kept across onCreateView calls; it is null until the first inflation.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view==null){
            initView(inflater);
        }else {
            // A reused view may still be attached to its former parent, and adding it again
            // without detaching it would throw.
            ViewGroup parent= (ViewGroup) view.getParent();
            if (parent!=null){
                parent.removeView(view);
            }
        }
        return view;
    }

    private void initView(LayoutInflater inflater) {
        view=inflater.inflate(R.layout.fragment_apply_generalize,null);
        ButterKnife.bind(this,view);

    }


    @OnClick({R.id.btn_Apply_generalize_push, R.id.btn_Apply_generalize_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Apply_generalize_phone://电话推广 跳转到客服聊天
                // Builds the service info with a fixed nickname; the robot id for the chat comes
                // from APIConstants.
                CSCustomServiceInfo csCustomServiceInfo = new CSCustomServiceInfo.Builder().nickName("188").build();
                RongIM.getInstance().startCustomerServiceChat(getActivity(), APIConstants.RONGYUN_ROBOT_ID, "客服", csCustomServiceInfo);
                break;
            case R.id.btn_Apply_generalize_push://推送推广 跳转申请推广
                startAct(getFragment(), PushGeneralizeActivity.class);
                break;
            default:
                break;
        }
    }
}
