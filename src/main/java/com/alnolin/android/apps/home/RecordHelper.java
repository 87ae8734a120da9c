/*
 * Static helpers that build hash codes and toString text for value-style classes from their field
 * values.
 */
package com.alnolin.android.apps.home;

import java.util.Objects;

public final class RecordHelper {

    /**
     * Uses the factor-31 scheme with null fields counting as 0, and overflow wraps. For example,
     * seed 1 with field hashes 2 and 3 gives (1*31+2)*31+3 = 1026.
     */
    public static int hash(int seed, Object first, Object second) {
        return (seed * 31 + Objects.hashCode(first)) * 31 + Objects.hashCode(second);
    }

    public static int hash(Object first, Object second) {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    public static int hash(Object first, Object second, Object third) {
        return (Objects.hashCode(first) * 31 + Objects.hashCode(second)) * 31 + Objects.hashCode(third);
    }

    public static String recordToString(Object[] objects, Class<?> clazz, String valueNames) {
        // Names are split on ';' and paired by index with objects, so objects needs at least as
        // many entries as there are names. For example, "a;b" with {1, 2} on class Point gives
        // "Point[a=1, b=2]", and an empty string gives "Point[]".
        String[] namesArray = !valueNames.isEmpty() ? valueNames.split(";") : new String[0];
        StringBuilder sb = new StringBuilder();
        sb.append(clazz.getSimpleName()).append("[");
        for (int i = 0; i < namesArray.length; i++) {
            sb.append(namesArray[i]).append("=").append(objects[i]);
            if (i != namesArray.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
