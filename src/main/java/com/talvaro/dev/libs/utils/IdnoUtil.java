package com.talvaro.dev.libs.utils;

public class IdnoUtil {

    /**
     * Whether the text is a mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobilePhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
