package com.ixvatro.android.circle.common;

/**
 * EventBus event keys shared by the circle module and the app. Events that carry a value are
 * posted as BaseEventData(Event.X.ordinal(), value); the others as BaseEventData(Event.X).
 */
public class InteractionFlag {

    public enum Event {
        //好友圈
        INTERACTION_LOGIN,
        INTERACTION_SHARE,
        INTERACTION_BACKGROUND,
        INTERACTION_CIRCLE_SERVICE,
        INTERACTION_SHOP_ID,
        INTERACTION_GOODS_ID,
        INTERACTION_COMPANY_ID,
        INTERACTION_HOTEL_LIST,
        INTERACTION_BUY_GOODS,
        INTERACTION_GET_RED_PACKET,
        INTERACTION_RED_PACKET,
        INTERACTION_RONGYUN_DETAIL,
        INTERACTION_SIZE_DATA,
        INTERACTION_FAIL,
        INTERACTION_INFO_REFRESH,
        INTERACTION_LIST_REFRESH,
        //应用
        HOME_BANNER,
        SHOW_POCKET,
        LOCA_NUMBER,
        EVENT_SHOP_ADD_CAR,
        EVENT_SHOP_ADD_GOODS_ANIM,
        EVENT_SELECT_ADDRESS,
        ADD_SELECT_ADDRESS,
        ADD_SELECT_ADDRESS_ID,
        REGISTER_SELECT_ADDRESS,
        ME_ADDRESS_SELECT,
        REFRESH_ADDRESS,
        ADD_INVOICE,
        ME_INVOICE_SELECT,
        ME_INVOICE_DEL,
        CAR_SELECT_ID,
        CAR_SELECT_NAME,
        ITEMID,
        ORGANIZATIONNAME,
        COURSE_PAY,
        GENERALIZE,
        INTEGRAL_NUMBER,
        WALLET_NUMBER,
        CARDCODE_NUMBER,
        REDPACKET
    }
}
