/*
 * Empty marker interface; it declares no members for implementers to provide.
 */
package com.alnolin.android.base;

public interface BaseInterface {
}
