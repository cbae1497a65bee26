/*
 * Holds the name of the app's custom JPush message permission.
 */
package com.telvonia.nyhshopb;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.telvonia.nyhshopb.permission.JPUSH_MESSAGE";
  }
}
