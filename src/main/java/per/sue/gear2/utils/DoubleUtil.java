/*
 * Static helper; each operand goes through its decimal text before the BigDecimal math.
 */
package per.sue.gear2.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles, e.g. turning yuan into fen without 0.1 * 3 style errors.
 */
public class DoubleUtil {

    public static double mul(double v1, double v2) {
        // Double.toString gives 0.1 as "0.1" rather than its binary expansion, so mul(0.1, 3) is
        // 0.3.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
