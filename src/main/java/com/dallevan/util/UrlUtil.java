/*
 * Accepts a scanned QR-code string only if it parses as a URL, starts with http:, https: or file:,
 * and names the app's own host or a subdomain of it; otherwise it yields an empty string.
 */
package com.dallevan.util;

import com.dallevan.framework.util.Log;

import java.net.URI;
import java.net.URL;
import java.util.Locale;

public class UrlUtil {

    public static final String[] acceptableSchemes = {"http:", "https:", "file:"};

    /**
     * Returns the input unchanged on success. It returns "" on any rejection or exception,
     * including a null input, which new URL rejects.
     */
    public static String isValidQrCodeUri(String uriString) {
        String url = "";
        try {
            URL url2 = new URL(uriString);
            // building the URI throws for malformed input
            new URI(url2.getProtocol(), url2.getHost(), url2.getPath(), url2.getQuery(), null).getScheme();
            if (urlHasAcceptableScheme(uriString) && isQrCodeHost(url2.getHost())) {
                url = uriString;
            }
        } catch (Exception e) {
            Log.e("UrlUtil", "isValidUrl: " + e.getMessage());
        }
        return url;
    }

    private static boolean isQrCodeHost(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        // The leading dot means a host that only shares the final letters, without a dot before
        // them, fails.
        return h.equals("island-tour.example") || h.endsWith(".island-tour.example");
    }

    public static boolean urlHasAcceptableScheme(String uriString) {
        if (uriString == null) {
            return false;
        }
        for (String startsWith : acceptableSchemes) {
            if (uriString.startsWith(startsWith)) {
                return true;
            }
        }
        return false;
    }

}
