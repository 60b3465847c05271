/*
 * A selectable bank with an id, an image and a card name, Serializable and marked with @Expose for
 * Gson.
 */
package com.nortafen.user.me.card.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BankSelectData implements Serializable {

    @Expose
    public String id;
    @Expose
    public String image;
    @Expose
    public String cardName;

}
