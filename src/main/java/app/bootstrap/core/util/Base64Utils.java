/*
 * Encodes bytes with the Android Base64 encoder, standard alphabet, padding kept.
 */
package app.bootstrap.core.util;

import android.util.Base64;

public final class Base64Utils {

    /**
     * One line, no wrapping.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
