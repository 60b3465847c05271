/*
 * Serializable holder for a map position plus a state string, an image string and a head picture
 * given as an int resource-style value.
 */
package com.nortafen.user.order.orderDetail.entity;

import java.io.Serializable;

public class MakeInfoBean implements Serializable {

    public double latitude;
    public double longitude;
    public String state;
    public String img;
    public int headPic;


    public MakeInfoBean(double lat, double lon, String state, String img, int headPic) {
        latitude = lat;
        longitude = lon;
        this.state = state;
        this.img = img;
        this.headPic = headPic;
    }

}
