/*
 * Carries a single link string, marked with Gson's Expose and Java-serializable.
 */
package com.nortafen.user.me.setUp.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AboutUsData implements Serializable {

    @Expose
    public String link;
}
