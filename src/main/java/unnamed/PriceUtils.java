package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices are decimal strings; sums and products keep the given number of decimals.
 */
public class PriceUtils {
    /** True when a >= b. */
    public static boolean isEqualOrGreater(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b)) >= 0;
    }

    public static String addPrice(String a, String b, int scale) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** price × factor. */
    public static String scalePrice(String price, String factor, int scale) {
        return new BigDecimal(price).multiply(new BigDecimal(factor)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
