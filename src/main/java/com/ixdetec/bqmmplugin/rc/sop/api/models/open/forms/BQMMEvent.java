package com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms;

/**
 * A stored plugin event, kept in its own table until popped.
 */
public class BQMMEvent {
    private Integer id;
}
