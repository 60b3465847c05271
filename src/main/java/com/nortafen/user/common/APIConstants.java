package com.nortafen.user.common;

/**
 * 第三方平台的常量
 */
public class APIConstants {
    //微信开放平台 AppID
    public static final String APP_ID = "wx0000000000000000";
    //融云客服 id
    public static final String RONGYUN_ROBOT_ID = "KEFU_ROBOT";
}
