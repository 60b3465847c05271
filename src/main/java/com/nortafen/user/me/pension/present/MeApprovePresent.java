package com.nortafen.user.me.pension.present;

import com.ixvatro.android.common.IBasePresent;
import com.nortafen.user.me.pension.entity.RegisterBean;

import java.util.List;

public interface MeApprovePresent extends IBasePresent {

    /**
     * 提交实名认证 (photos by RegisterBean.id: "1" hand-held, "2" reverse, "3" front)
     */
    void push(List<RegisterBean> list);
}
