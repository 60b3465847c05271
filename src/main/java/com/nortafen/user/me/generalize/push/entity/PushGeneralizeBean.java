/*
 * Plain serializable data holder with public mutable fields and no behaviour; every value except
 * the image list is stored as a String.
 */
package com.nortafen.user.me.generalize.push.entity;

import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;

import java.io.Serializable;
import java.util.List;

public class PushGeneralizeBean implements Serializable{
    public String cityId;
    public String regionId;
    public String waiterType;
    public String waiterName;
    public String waiterAddress;
    public String businessPic;
    public String personalPic;
    public String remark;
    public String userId;
    public String lng;
    public String lat;
    public String phoneName;
    public String ifPayment;
    public String money;
    public String price;
    public String isPush;
    public String picture;
    public String phone;
    /**
     * Image items kept next to the single-string picture fields; nothing in this class keeps the
     * two in step.
     */
    public List<ImageItem> listPic;
}
