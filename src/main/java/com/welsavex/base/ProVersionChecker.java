/*
 * Reports whether the default locale's language equals Locale.CHINA's language, ignoring the
 * country.
 */
package com.welsavex.base;

import java.util.Locale;

public final class ProVersionChecker {

	public static boolean isChineseLocale() {
		String l1 = Locale.CHINA.getLanguage();
		String l2 = Locale.getDefault().getLanguage();
		return l1.equals(l2);
	}
}
