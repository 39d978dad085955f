/*
 * Formats a numeric string with exactly two decimals, so "3.5" becomes "3.50"; input that cannot
 * be parsed comes back unchanged.
 */
package com.vallator.util;

import java.text.DecimalFormat;

public class NumUtil {

	public static String formatMoney(String mt){
		try {
			float n = Float.parseFloat(mt);
			n=n+0.001f;//防止浮点数报错
			DecimalFormat df2 = new DecimalFormat("#0.00");
			return df2.format(n);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mt;
	}
}
