/*
 * Declares an empty class with no fields or methods in this package.
 */
package com.nortafen.user.me.changePass.entity;

public class ChangePassData {
}
