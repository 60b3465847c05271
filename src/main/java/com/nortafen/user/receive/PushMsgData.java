/*
 * A serializable list of push message entries. The no-argument constructor starts with an empty
 * list; the other keeps the list it is given.
 */
package com.nortafen.user.receive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PushMsgData implements Serializable {
    public List<PushChildMsgData> datas;


    public PushMsgData() {
        datas = new ArrayList<>();
    }

    public PushMsgData(List<PushChildMsgData> datas) {
        this.datas = datas;
    }
}
