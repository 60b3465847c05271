/*
 * A rebate amount, a count and the RedPacket items themselves.
 */
package com.nortafen.user.me.invite.entity;

import java.util.List;

public class InviteRedPacketInfoData {

    public double rebateAmount;

    public int count;

    public List<RedPacket> list;
}
