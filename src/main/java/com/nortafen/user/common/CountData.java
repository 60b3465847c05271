/*
 * Serializable pair of order and trend counts, both marked @Expose for Gson.
 */
package com.nortafen.user.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CountData implements Serializable {

    @Expose
    public int orderCount;
    @Expose
    public int trendCount;

}
