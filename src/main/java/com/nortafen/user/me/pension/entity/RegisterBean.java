/*
 * Pairs an id with a path, both set by the constructor.
 */
package com.nortafen.user.me.pension.entity;

public class RegisterBean {
    public RegisterBean(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public String id;
    public String path;
}
