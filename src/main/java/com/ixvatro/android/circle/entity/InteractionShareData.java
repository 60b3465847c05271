/*
 * Gson-mapped holder of a single share link string.
 */
package com.ixvatro.android.circle.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class InteractionShareData implements Serializable {
    @Expose
    public String link;
}
