/*
 * Validates a Chinese name, an 18-digit ID number with its check character, and an email address,
 * each with a regular expression.
 */
package com.velnodex.employer.utils;

import java.util.regex.Pattern;

public class RegularUtils {
    /**
     * Matches CJK ideographs plus the middle dot used between the parts of a name.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    /** A Chinese name of 2 to 15 characters. */
    public static boolean checkNameChese(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    /** An 18-digit ID number with a valid check digit. */
    public static boolean isIdcard(String id) {
        if (id == null || !id.matches("^\\d{17}[\\dXx]$")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHT[i];
        // The weighted sum of the first 17 digits, taken mod 11, indexes CHECK: remainder 0 needs
        // '1', and remainder 2 needs 'X' or 'x'.
        return Character.toUpperCase(id.charAt(17)) == CHECK.charAt(sum % 11);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
