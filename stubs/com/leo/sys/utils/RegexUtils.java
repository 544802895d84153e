// Stand-in for com.leo.sys.utils.RegexUtils (the app maker's utility library, not served here):
// the simple mobile-number check.
package com.leo.sys.utils;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    private RegexUtils() {
    }

    /** 11 digits starting with 1. */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }
}
