/*
 * Serializable invoice record whose fields Gson fills from server JSON.
 */
package com.nortafen.user.shop.invoice.invoiceLv.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class InvoiceLvData implements Serializable {

    @Expose
    public String id;
    @Expose
    public String userId;
    /**
     * The adapter treats "0" as company and anything else as personal.
     */
    @Expose
    public String invoiceType;
    @Expose
    public String invoiceHead;
    @Expose
    public String invoiceNumber; //纳税人识别号
    @Expose
    public String invoiceInfo;
}
