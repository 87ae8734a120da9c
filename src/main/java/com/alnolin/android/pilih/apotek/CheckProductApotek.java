/*
 * Wraps one data field whose nested Data type declares no members.
 */
package com.alnolin.android.pilih.apotek;

public class CheckProductApotek {

    public Data data;

    public class Data {
    }
}
