/*
 * Empty serializable type with no fields or behaviour.
 */
package com.nortafen.user.me.changePhone.entity;

import java.io.Serializable;

public class ChangePhoneData implements Serializable {
}
