/*
 * Carries a picked place's city, area, title, content and coordinates; lat and lng are kept as
 * strings.
 */
package com.nortafen.user.map;

import java.io.Serializable;

public class AddressEventData implements Serializable {
    public String cityName;
    public String areaName;
    public String title;
    public String content;
    public String lat;
    public String lng;

    @Override
    public String toString() {
        // Joins all six fields in their declaration order.
        return "ImageInfo{" +
                "imageViewY=" + cityName +
                ", imageViewX=" + areaName +
                ", imageViewWidth=" + title +
                ", imageViewHeight=" + content +
                ", bigImageUrl='" + lat + '\'' +
                ", thumbnailUrl='" + lng + '\'' +
                '}';
    }
}
