/*
 * Rounds money amounts to two decimal places.
 */
package com.cloud.zuhao.utils;

import java.math.BigDecimal;

/**
 * 金额计算
 */
public class CalculationUtils {

    //保留两位小数（四舍五入）
    public static float digit(float value) {
        // The value goes through `Float.toString` so that rounding works on the printed digits,
        // not the binary expansion. For example, 2.675f becomes "2.675" and rounds to 2.68.
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
