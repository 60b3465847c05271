/*
 * Gson-filled answer holding the id found for a city name.
 */
package com.nortafen.user.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 按城市名查到的城市id
 */
public class CityIdByNameData implements Serializable {
    @Expose
    public String id;
}
