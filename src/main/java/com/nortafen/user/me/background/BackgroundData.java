/*
 * Serializable background image record; the three exposed fields map to JSON, while isSelected is
 * only local UI state.
 */
package com.nortafen.user.me.background;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BackgroundData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String image;
    @Expose
    public String userId;
    public boolean isSelected;

    public BackgroundData(String id, String image){
        this.id = id;
        this.image = image;
    }

}
