/*
 * A serializable push message entry. Two entries are equal when their ids are equal, whatever else
 * they hold.
 */
package com.nortafen.user.receive;

import java.io.Serializable;

public class PushChildMsgData implements Serializable {
    public String id;
    public PushChildMsgData() {
    }

    public PushChildMsgData(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        PushChildMsgData pushChildMsgData = (PushChildMsgData) o;
        return this.id.equals(pushChildMsgData.id);
    }
}
