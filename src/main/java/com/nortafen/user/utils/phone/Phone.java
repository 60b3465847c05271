/*
 * An immutable carrier holder that only same-package code can construct.
 */
package com.nortafen.user.utils.phone;

/**
 * 手机号及其运营商
 */
public class Phone {
    private final String carrier;

    Phone(String carrier) {
        this.carrier = carrier;
    }

    public String getCarrier() {
        return carrier;
    }
}
