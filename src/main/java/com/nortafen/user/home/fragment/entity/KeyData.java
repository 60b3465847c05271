/*
 * Gson-mapped home page type with id, typeName and typePic; the constructor sets only typeName and
 * id, leaving typePic null.
 */
package com.nortafen.user.home.fragment.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class KeyData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String typeName;
    @Expose
    public String typePic;

    public KeyData(String typeName, String id) {
        this.typeName = typeName;
        this.id = id;
    }
}
