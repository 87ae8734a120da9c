/*
 * A singleton that forwards tagged log lines to Firebase Crashlytics and decrypts hex-encoded AES
 * ciphertext into a string. The d, v and e methods all write the same "tag :: message" line
 * whatever the level, with "-" as the default tag. doMagic builds its key from
 * getHonorableMentions plus a constant, and its IV from a constant plus BingkisanUtil's string.
 * Its result therefore depends on that object's state at the moment of the call.
 */
package com.alnolin.android.tools;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alnolin.android.apps.bingkisan.BingkisanUtil;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DebugUtils {
    private static DebugUtils debugUtils = null;

    public static DebugUtils getInstance() {
        if(debugUtils == null)
            debugUtils = new DebugUtils();

        return debugUtils;
    }

    public void d(String message) {
        d("-", message);
    }

    public void d(String tag, String message) {
        FirebaseCrashlytics.getInstance().log(tag + " :: " + message);
    }

    public void v(String message) {
        v("-", message);
    }

    public void v(String tag, String message) {
        FirebaseCrashlytics.getInstance().log(tag + " :: " + message);
    }

    public void e(String message) {
        e("-", message);
    }

    public void e(String tag, String message) {
        FirebaseCrashlytics.getInstance().log(tag + " :: " + message);
    }

    public String doMagic(String ciphertext) {
        // Fewer than one hex pair returns null. With an odd length the last character is ignored,
        // because len rounds down.
        if(ciphertext.length() < 2) {
            return null;
        }

        // The key starts with the eight characters from getHonorableMentions in reverse order.
        StringBuilder key2 = new StringBuilder(getHonorableMentions());
        key2.reverse();

        // AES in CBC mode needs a 16-byte IV. If these bytes have another length, init throws, the
        // error is logged below, and the method returns null.
        IvParameterSpec iv = new IvParameterSpec(("Uuu70COZ" + BingkisanUtil.getInstance().getIsActiveString()).getBytes());
        // Eight plus eight ASCII characters give a 16-byte key, which is AES-128.
        SecretKeySpec skeySpec = new SecretKeySpec((key2 + "jH1lzAmj").getBytes(), "AES");
        Cipher cipher = null;
        try {
            // With NoPadding the decoded data must be a multiple of 16 bytes; otherwise doFinal
            // throws and null is returned.
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            getInstance().e("c creation failed: " +  e.getMessage());
        }

        if(cipher == null) {
            return null;
        }

        // Every two hex digits become one byte; for example, "0a1f" becomes the bytes 10 and 31.
        // parseInt runs outside the try, so a non-hex pair throws NumberFormatException to the
        // caller.
        int len = ciphertext.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            data[i] = (byte) Integer.parseInt(ciphertext.substring(pos, pos + 2), 16);
        }

        byte[] result = null;
        try {
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            result = cipher.doFinal(data);
            if(result.length > 0) {
                // Counts the zero bytes anywhere in the decrypted result, and the array is then
                // shortened by that many bytes from its end.
                int j = 0;
                for (int i = result.length - 1 ; i >= 0 ; i--) {
                    if(result[i] == 0) {
                        j++;
                    }
                }

                if (j > 0) {
                    byte[] target = new byte[result.length - j];
                    System.arraycopy(result, 0, target, 0, result.length - j);
                    result = target;
                }
            }
        } catch (Exception ex) {
            // Any failure in init, decryption or trimming is logged. result stays null unless
            // doFinal returned.
            getInstance().e("doMagic failed: " + ex.getMessage());
        }

        if(result == null) {
            return null;
        }

        // The bytes are decoded with the platform default charset, and surrounding whitespace is
        // trimmed.
        return new String(result).trim();
    }

    /**
     * Builds a fixed eight-character string, one character per loop step. In the code shown, its
     * only use is as key material in doMagic.
     */
    public String getHonorableMentions() {
        StringBuilder honorableMentions = new StringBuilder();

        for(int i=0; i<8; i++) {
            switch (i) {
                case 0:
                    honorableMentions.append("s");
                    break;
                case 1:
                    honorableMentions.append("R");
                    break;
                case 2:
                    honorableMentions.append("N");
                    break;
                case 3:
                    honorableMentions.append("L");
                    break;
                case 4:
                    honorableMentions.append("6");
                    break;
                case 5:
                    honorableMentions.append("x");
                    break;
                case 6:
                    honorableMentions.append("Y");
                    break;
                case 7:
                    honorableMentions.append("Z");
                    break;
            }
        }
        return honorableMentions.toString();
    }
}
