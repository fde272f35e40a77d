/*
 * Integer ids for the layout's bindable variables; 0 to 4 match the names in
 * DataBinderMapperImpl.InnerBrLookup.
 */
package com.norrimex.trustedform.sdk;

public class BR {
    public static final int _all = 0;
    public static final int checkboxIsOn = 1;
    public static final int checkboxRequired = 2;
    public static final int consentText = 3;
    public static final int submitEnabled = 4;
}
