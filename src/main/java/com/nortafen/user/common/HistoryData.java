/*
 * Serializable wrapper around a list of strings that starts empty rather than null.
 */
package com.nortafen.user.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryData implements Serializable {
    public List<String> list =  new ArrayList<>();
}
