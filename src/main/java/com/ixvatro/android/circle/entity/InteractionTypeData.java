/*
 * Gson-mapped id and name strings, both Serializable.
 */
package com.ixvatro.android.circle.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class InteractionTypeData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String name;
}
