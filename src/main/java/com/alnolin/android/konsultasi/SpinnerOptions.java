/*
 * Wraps SpinnerOption so that a patient entry exposes the option's value as its id and its display
 * text as its name.
 */
package com.alnolin.android.konsultasi;

import com.alnolin.android.base.object.SpinnerOption;

public class SpinnerOptions {
    /**
     * Spinner option for a patient
     */
    public static final class patientList extends SpinnerOption{
        public patientList(int id, String name) {
            super(id, name);
        }
        public int getID(){
            return value;
        }
        public String getName(){
            return display;
        }
    }
}
