/*
 * Serializable payload for the result screen; result is boxed and may be null, which that screen
 * shows as a failure.
 */
package com.nortafen.user.withdraw.bean;

import java.io.Serializable;

/**
 * 提现结果页的数据：金额、是否成功、提现类型
 */
public class WithCashResult implements Serializable {
    public String money;
    public Boolean result;
    public int type;

    public WithCashResult(String money, Boolean result, int type) {
        this.money = money;
        this.result = result;
        this.type = type;
    }
}
