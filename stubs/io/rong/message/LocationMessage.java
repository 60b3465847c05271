// Stand-in for the RongCloud location message (a point and its place name), parcelable so it can
// travel in an Intent as the real one does.
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationMessage implements Parcelable {
    private final double lat;
    private final double lng;
    private final String poi;

    private LocationMessage(double lat, double lng, String poi) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
    }

    /**
     * The SDK's obtain also takes a thumbnail image Uri; this stub keeps only the point and place
     * name.
     */
    public static LocationMessage obtain(double lat, double lng, String poi) {
        return new LocationMessage(lat, lng, poi);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(poi);
    }

    public static final Creator<LocationMessage> CREATOR = new Creator<LocationMessage>() {
        @Override
        public LocationMessage createFromParcel(Parcel in) {
            return new LocationMessage(in.readDouble(), in.readDouble(), in.readString());
        }

        @Override
        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };
}
