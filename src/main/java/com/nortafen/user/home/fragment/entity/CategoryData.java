/*
 * Gson-mapped category row whose id, name, orderNum, isUse and miniName are all strings.
 */
package com.nortafen.user.home.fragment.entity;

import com.google.gson.annotations.Expose;

public class CategoryData {
    @Expose
    public String orderNum;
    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String isUse;
    @Expose
    public String miniName;
}
