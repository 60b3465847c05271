/*
 * Declares an empty entity class that has no fields, constructors or behavior.
 */
package com.nortafen.user.run.entity;

public class RunOrderData {

}
