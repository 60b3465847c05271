/*
 * Holds a city list plus an id, filled by Gson where the @Expose fields take part; each entry
 * sorts by its index string through Comparable, and index has no @Expose, so it comes from the
 * constructor.
 */
package com.nortafen.user.home.city.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class CityData implements Serializable {

    @Expose
    public List<CityListData> cityList;
    @Expose
    public String id;

    public static class CityListData implements Serializable, Comparable<CityData.CityListData>{
        public CityListData(String id, String name, String index) {
            this.id = id;
            this.name = name;
            this.index = index;
        }

        public String index;

        @Override
        public int compareTo(CityListData cityListData) {
            // Plain String ordering, so "A" sorts before "B" and "B" before "a"; a null index on
            // either side throws NullPointerException.
            return this.index.compareTo(cityListData.index);
        }

        @Expose
        public String id;

        @Expose
        public String name;
    }
}
