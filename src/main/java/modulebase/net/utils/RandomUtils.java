package modulebase.net.utils;

import java.util.Random;

/**
 * Random digit strings.
 */
public class RandomUtils {

    private static final Random RANDOM = new Random();

    /**
     * Four random digits (completes a 14-digit ID-number prefix).
     */
    public static String randomDigits() {
        return String.format("%04d", RANDOM.nextInt(10000));
    }
}
