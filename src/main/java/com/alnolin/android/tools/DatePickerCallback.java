/*
 * Receives the picked day, the zero-based month and the year from DatePickerFragment.
 */
package com.alnolin.android.tools;

import com.alnolin.android.base.BaseInterface;

public interface DatePickerCallback extends BaseInterface {
    void onDatePickerSet(Integer day, Integer month, Integer year);
}
