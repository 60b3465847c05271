/*
 * Gson model of one earn-project category, with each field marked @Expose.
 */
package com.nortafen.user.earn.bean;

import com.google.gson.annotations.Expose;

/**
*自赚项目分类
*/
public class EarnCategory {
    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public int orderNum;
    @Expose
    public String miniName;
}
