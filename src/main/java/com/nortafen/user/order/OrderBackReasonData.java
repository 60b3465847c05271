/*
 * Serializable record of one return or exchange request; reasonImg holds comma-separated image
 * names, and type "1" marks a return.
 */
package com.nortafen.user.order;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrderBackReasonData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String created;
    @Expose
    public String orderDetailsId;
    @Expose
    public String reasonImg;
    @Expose
    public String reasonRefund;
    @Expose
    public String type;


}
