/*
 * Gson-mapped withdrawal limits held as strings, so amounts must be parsed before they are
 * compared.
 */
package com.nortafen.user.withdraw.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 提现限额：单次上限、每月上限、本月已提现
 */
public class CashLimit implements Serializable {
    @Expose
    public String onceValue;
    @Expose
    public String monthValue;
    @Expose
    public String cashedMoney;
}
