/*
 * Immutable, Serializable holder for a red packet's amount, count, payment type code and message,
 * all set once in the constructor and read back through getters.
 */
package com.ixvatro.android.circle.entity;

import java.io.Serializable;

public class InteractionRedPacket implements Serializable {
    private String money;
    private String count;
    private int paytype;
    private String content;


    public InteractionRedPacket(String money, String count, int paytype, String content) {
        this.money = money;
        this.count = count;
        this.paytype = paytype;
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public String getCount() {
        return count;
    }

    public int getPaytype() {
        return paytype;
    }

    public String getContent() {
        return content;
    }

}
