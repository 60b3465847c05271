/*
 * Holds one feed post as Gson maps it from the server, renaming trendId to id, userId to
 * hostUserId and like to isPraise. It also decides whether the post text is long enough to be
 * folded, using the screen width kept in InteractionConfig.
 */
package com.ixvatro.android.circle.entity;

import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.utils.BCDensityUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InteractionListData implements Serializable {

    @Expose
    @SerializedName("trendId")
    public String id;
    @Expose
    @SerializedName("like")
    public boolean isPraise;
    @Expose
    public String isGoods;
    @Expose
    public String isRP;
    @Expose
    public String goodsId;
    @Expose
    public String shareLink;
    @Expose
    public String shareSource;
    @Expose
    public String shareTypeEnum;
    @Expose
    public String content;
    @Expose
    public String createTime;
    @Expose
    public String headPicture;
    @Expose
    public String nickName;
    @Expose
    public int praiseCount;
    @Expose
    public int remarkCount;
    @Expose
    public String isFollow;
    @Expose
    public String oldPrice;
    @Expose
    public String nowPrice;
    @Expose
    public String location;
    @Expose
    public String address;
    @Expose
    public String synopsis;
    @Expose
    public String lifeTypeId;
    @Expose
    public String businessId;
    @Expose
    @SerializedName("userId")
    public String hostUserId;
    @Expose
    public String redPackageId;
    @Expose
    public String fansNumber;
    @Expose
    public List<EnclosuresData> enclosures;

    /**
     * True when the text has more characters than fit in the folded view, as computed by
     * getDisplayNumber.
     */
    public boolean isMax6() {
        return !(content.length() <= getDisplayNumber());
    }

    /**
     * Estimates characters per line as the width minus 10dp padding on each side, divided by one
     * 15sp glyph, then allows 7 lines; for width 1080px at density 3: 1080-60=1020, 1020/45=22 by
     * integer division, 22*7=154. A stored width of 0 falls back to 150.
     */
    private int getDisplayNumber() {
        int displayDisplay = InteractionConfig.getInstance().getDisplayWidth();
        if (displayDisplay == 0) {
            return 150;
        }
        displayDisplay -= BCDensityUtil.dip2px(ConfigurationImpl.get().getAppContext(), 10) * 2;
        displayDisplay /= BCDensityUtil.sp2px(ConfigurationImpl.get().getAppContext(), 15);
        return displayDisplay * 7;
    }

    public boolean isShowAll = true;
}
