/*
 * Plain Gson-exposed record of a name, detail text and title, all strings.
 */
package com.nortafen.user.me.fragment.entity;

import com.google.gson.annotations.Expose;

public class VipPrivilege {

    @Expose
    public String name;
    @Expose
    public String detail;
    @Expose
    public String title;
}
