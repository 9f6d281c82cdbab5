/*
 * Builds 18-character numbers from a six-digit area prefix, an eight-digit birth date and a
 * three-digit sequence. The check character is found by trying every candidate against isIdCard,
 * so the test never computes the checksum itself. Age and birth date are checked against today's
 * date, so the numbers are built relative to it.
 */
package com.library.baseui.utils.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/** 18-digit ID numbers: check character, birth date, age and gender. */
public class IdCardUtilsTest {

    /** The 17 digits completed with the one check character that is accepted. */
    private static String withCheck(String first17) {
        // The assertion inside the loop fails if a second candidate is accepted. If none is
        // accepted, null is returned.
        String found = null;
        for (char c : "0123456789X".toCharArray()) {
            if (IdCardUtils.isIdCard(first17 + c)) {
                assertEquals("one check character only", null, found);
                found = first17 + c;
            }
        }
        return found;
    }

    private static String born(Calendar date, String sequence) {
        // The last digit of the sequence is the 17th digit, which getGender reads.
        return withCheck("110105" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date.getTime()) + sequence);
    }

    @Test
    public void checkCharacterAndBirthDateAreChecked() {
        assertTrue(IdCardUtils.isIdCard("11010519491231002X"));
        // A lower-case x is accepted like X.
        assertTrue(IdCardUtils.isIdCard("11010519491231002x"));
        assertFalse(IdCardUtils.isIdCard("110105194912310021"));
        assertFalse(IdCardUtils.isIdCard("1101051949123100"));
        for (char c : "0123456789X".toCharArray()) {
            // 30 February does not exist, so all eleven check characters are rejected.
            assertFalse(IdCardUtils.isIdCard("11010519490230002" + c));
        }
        // For a number that fails validation, getAge answers 0 and getGender an empty string.
        assertEquals(0, IdCardUtils.getAge("110105194912310021"));
        assertEquals("", IdCardUtils.getGender("110105194912310021"));
    }

    @Test
    public void ageCountsFullYearsAndGenderComesFromTheSeventeenthDigit() {
        Calendar today = Calendar.getInstance();
        Calendar thirtyToday = (Calendar) today.clone();
        thirtyToday.add(Calendar.YEAR, -30);
        Calendar thirtyTomorrow = (Calendar) thirtyToday.clone();
        // A birthday exactly 30 years ago counts as 30 full years. One day later it has not been
        // reached yet this year, giving 29.
        thirtyTomorrow.add(Calendar.DAY_OF_MONTH, 1);

        // Sequence 001 ends in an odd digit and is read as 男; 002 is even and read as 女.
        String man = born(thirtyToday, "001");
        assertEquals(30, IdCardUtils.getAge(man));
        assertEquals("男", IdCardUtils.getGender(man));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(thirtyToday.getTime()),
                IdCardUtils.getBirthday(man));

        String woman = born(thirtyTomorrow, "002");
        assertEquals(29, IdCardUtils.getAge(woman));
        assertEquals("女", IdCardUtils.getGender(woman));
    }
}
