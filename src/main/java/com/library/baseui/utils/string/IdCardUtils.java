package com.library.baseui.utils.string;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 18-digit resident ID numbers: 6 digits of area, the birth date yyyyMMdd, 3 digits of sequence
 * (odd for men) and an ISO 7064 MOD 11-2 check character.
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    /** 17 digits plus a digit or X, a real birth date and the right check character. */
    public static boolean isIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]") || birth(id) == null) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CHARS.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Full years since the birth date; 0 for an invalid number. */
    public static int getAge(String id) {
        if (!isIdCard(id)) {
            return 0;
        }
        Calendar birth = birth(id);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (month < 0 || month == 0 && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    /** "男" or "女" from the 17th digit; "" for an invalid number. */
    public static String getGender(String id) {
        if (!isIdCard(id)) {
            return "";
        }
        return (id.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /** The birth date as yyyy-MM-dd; "" for an invalid number. */
    public static String getBirthday(String id) {
        if (!isIdCard(id)) {
            return "";
        }
        return id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
    }

    private static Calendar birth(String id) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(id.substring(6, 14)));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
