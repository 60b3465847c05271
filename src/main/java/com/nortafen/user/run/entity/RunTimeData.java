/*
 * Holds a named time value and a selection flag; the long passed in is widened to double.
 */
package com.nortafen.user.run.entity;

public class RunTimeData {

    public String timeName;
    public double time;
    public boolean isSelect = false ;

    public RunTimeData(String timeName, long time) {
        this.timeName = timeName;
        this.time = time;
    }
}
