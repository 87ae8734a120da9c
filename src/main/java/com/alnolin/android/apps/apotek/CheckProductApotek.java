/*
 * Holds a private Data object whose nested class declares no members.
 */
package com.alnolin.android.apps.apotek;

public class CheckProductApotek {
        
    private Data data;
        
    public class Data { }
        
}
