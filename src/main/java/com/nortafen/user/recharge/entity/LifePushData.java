/*
 * Serializable holder for a utility payment choice: city, unit, mode, item type and account ids,
 * plus the display names that go with them.
 */
package com.nortafen.user.recharge.entity;

import java.io.Serializable;

public class LifePushData implements Serializable {

    public String projectId;//缴费单位ID
    public String cityId;//缴费城市
    public String unitId;//缴费单位ID（充值项目ID）
    public String modeId;//充值模式ID
    public String itemId;//缴费类型ID（充值项目类型ID）
    public String account;//充值账号
    /**
     * Unlike the ids above, these fields carry no comment on their content, and nothing in this
     * class checks or fills any of them.
     */
    public String province;
    public String city;
    public String organizationName;
    public String unitName;
    public String type;
}
