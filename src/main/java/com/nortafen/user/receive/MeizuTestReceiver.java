/*
 * Adds nothing to MeizuPushReceiver, so it behaves exactly as its parent does.
 */
package com.nortafen.user.receive;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
