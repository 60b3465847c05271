/*
 * One selectable region, ordered by its initials.
 */
package com.nortafen.user.home.hotel.region.entity;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RegionData implements Serializable, Comparable<RegionData> {

    @Expose public String id;
    @Expose public String name;
    @Expose public boolean isSelect;
    public String initials;
    //拼音首字母进行排序

    public RegionData(String id, String name, String sortString) {
        this.id = id;
        this.name = name;
        this.initials = sortString;
    }

    /**
     * Compares initials with case-sensitive String ordering, so both objects need non-null
     * initials.
     */
    @Override
    public int compareTo(@NonNull RegionData o) {
        return this.initials.compareTo(o.initials);
    }
}
