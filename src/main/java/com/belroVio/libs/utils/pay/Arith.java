/*
 * Multiplies doubles through BigDecimals built from their decimal strings, so mul(0.1, 3) gives
 * 0.3 where plain double math gives 0.30000000000000004.
 */
package com.belroVio.libs.utils.pay;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money amounts.
 */
public class Arith {

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
