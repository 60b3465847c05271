/*
 * Gson-exposed serializable holder pairing a list of hot goods with a list of home banner entries.
 */
package com.nortafen.user.home;

import com.google.gson.annotations.Expose;
import com.nortafen.user.home.fragment.entity.HomeBannerData;

import java.io.Serializable;
import java.util.List;

public class HotData implements Serializable {
    @Expose
    public List<HotGoods> hotGoods;

    @Expose
    public List<HomeBannerData> hotBuss;

}
