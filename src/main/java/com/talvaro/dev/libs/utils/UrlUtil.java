/*
 * Decodes percent escapes and "+" signs in URL-encoded text as UTF-8, and since UTF-8 is always
 * present, the checked exception is rethrown unchecked.
 */
package com.talvaro.dev.libs.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtil {

    /**
     * The URL-encoded text decoded as UTF-8.
     */
    public static String getURLDecoderString(String str) {
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
