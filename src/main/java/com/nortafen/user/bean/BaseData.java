package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 通用结果：status 为 "success" 表示成功，否则 msg 为提示
 */
public class BaseData implements Serializable {
    @Expose
    public String status;
    @Expose
    public String msg;
}
