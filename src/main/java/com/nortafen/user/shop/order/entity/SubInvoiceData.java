/*
 * Wraps the invoice details and a red packet value; Gson fills the nested InvoiceInfo from the
 * invoiceInfo JSON object.
 */
package com.nortafen.user.shop.order.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SubInvoiceData implements Serializable {

    @Expose
    public InvoiceInfo invoiceInfo;
    @Expose
    public String redPacket;

    /**
     * Non-static, so each instance keeps a reference to the SubInvoiceData that created it.
     */
    public class InvoiceInfo implements Serializable {
        @Expose
        public String id;
        @Expose
        public String invoiceHead;
        @Expose
        public String invoiceNumber;
        @Expose
        public String invoiceType;
        @Expose
        public String userId;
    }

}
