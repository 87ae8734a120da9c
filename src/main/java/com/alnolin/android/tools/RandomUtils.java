package com.alnolin.android.tools;

import java.util.Random;

public class RandomUtils {

    private static RandomUtils randomUtils;

    /**
     *
     *
     * WALAUPUN GET INSTANCE, MAKA TETEP AKAN MELAKUKAN PENGACAKAN
     * */
    public static RandomUtils getInstance() {
        // This lazy singleton is not synchronized, but the class holds no state, so a duplicate
        // instance does no harm.
        if (randomUtils == null)
            randomUtils = new RandomUtils();
        return randomUtils;
    }

    /**
     *
     * RANDOM IS BOOLEAN
     * */
    public boolean generateBoolean() {
        return new Random().nextBoolean();
    }

    /**
     *
     * Random is Number
     * */
    public Integer generateNumber(int min, int max) {
        // Both bounds are inclusive: min 3 and max 5 give nextInt(3) + 3, so 3 to 5. If max is
        // below min, or the range overflows int, the bound is not positive and nextInt throws
        // IllegalArgumentException.
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     *
     * Random Is String
     * */
    public String generateString(int length) {
        if (length < 1) {
            /**
             * AGAR STRING SETIDAKNYA MEMILIKI 1 KATA MASUK STRING LENGTH,
             * MASA STRING KOSONG
             * */
            length = 1;
        }
        /**
         * SEGALA STRING LETTER DAN NUMBER DIMASUKKAN KE LIST
         * */
        StringBuilder stringBuilder = new StringBuilder();

        /**
         *
         * UNTUK NUMBER ASCII ADA DI INDEX 48 SAMPAI 57
         * */
        for (char i = '0'; i <= '9'; i++) {
            stringBuilder.append(i);
        }

        /**
         *
         * UNTUK LETTER ASCII ADA DI INDEX 97 SAMPAI 122
         * */
        for (char i = 'a'; i <= 'z'; i++) {
            stringBuilder.append(i);
        }

        /**
         *
         * MULAI MELAKUKAN RANDOM UNTUK SATU PER SATU KATA SAMPAI MENCAPAI PANJANG STRING
         * */
        char[] charArray = stringBuilder.toString().toCharArray();
        Random random = new Random();
        char[] result = new char[length];
        for (int i = 0; i < result.length; i++) {
            // The alphabet has 36 characters, 10 digits and then 26 lowercase letters, and each
            // position picks from it uniformly.
            char randomChar = charArray[random.nextInt(charArray.length)];
            result[i] = randomChar;
        }
        return new String(result);
    }
}
