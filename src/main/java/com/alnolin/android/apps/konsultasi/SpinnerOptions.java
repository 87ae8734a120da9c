/*
 * Spinner entry for a patient, exposing the inherited integer value as its id and the display text
 * as its name.
 */
package com.alnolin.android.apps.konsultasi;

import com.alnolin.android.base.object.SpinnerOption;

public class SpinnerOptions {
    public static final class patientList extends SpinnerOption {

        public patientList(int value, String display) {
            super(value, display);
        }

        public int getID() {
            return value;
        }

        public String getName() {
            return display;
        }
    }
}
