/*
 * Data for a user's identity check: two certificate status flags, name, ID number, the card photos
 * and a handheld photo, all marked @Expose for Gson.
 */
package com.nortafen.user.me.pension.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MeApproveData implements Serializable {

    @Expose
    public String isCertificate;
    @Expose
    public String isCertification;

    @Expose
    public String name;
    @Expose
    public String identityCardNum;
    @Expose
    public String fontCard;
    @Expose
    public String reverseCrad;
    @Expose
    public String handheldPhotos;
    @Expose
    public String id;

}
