package com.ixvatro.android.common;

import com.ixvatro.android.circle.common.InteractionFlag;

/**
 * EventBus event: key and type name the same InteractionFlag.Event (type is its ordinal);
 * value is what the event carries.
 */
public class BaseEventData<T> {
    public InteractionFlag.Event key;
    public int type;
    public T value;

    public BaseEventData(InteractionFlag.Event key) {
        this(key, null);
    }

    public BaseEventData(InteractionFlag.Event key, T value) {
        this.key = key;
        this.type = key.ordinal();
        this.value = value;
    }

    public BaseEventData(int type, T value) {
        this.key = InteractionFlag.Event.values()[type];
        this.type = type;
        this.value = value;
    }
}
