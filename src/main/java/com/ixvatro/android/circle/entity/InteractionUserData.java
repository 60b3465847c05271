/*
 * Plain fields with no @Expose. InteractInteractionImpl reads the id, name and avatar from them.
 */
package com.ixvatro.android.circle.entity;

import java.io.Serializable;

/**
 * 好友圈的当前用户；未登录时 id 为 "0"
 */
public class InteractionUserData implements Serializable {
    public String id;
    public String name;
    public String avatar;
}
