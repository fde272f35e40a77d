/*
 * Holds one shared Boolean constant, set to false.
 */
package com.ts.coresdk;

public final class DefaultFlags {

    public static final Boolean defaultFlag = false;


}
