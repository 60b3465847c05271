package com.nortafen.user.friend.book.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A contact (friendship/inviteAllList, friendship/findFriend). index is the first letter of the
 * name's pinyin, or "#", filled in by BookFragment.
 */
public class BookData implements Serializable {
    @Expose
    public String friendId;
    @Expose
    public String nickName;
    //备注名
    @Expose
    public String displayName;
    @Expose
    public String headPic;
    public String index;

    public BookData(String friendId, String nickName, String index, String headPic) {
        this.friendId = friendId;
        this.nickName = nickName;
        this.index = index;
        this.headPic = headPic;
    }
}
