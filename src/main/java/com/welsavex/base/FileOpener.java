/*
 * Passes the context and file path to qo, sets four flags, and calls c().
 */
package com.welsavex.base;

import android.content.Context;

public final class FileOpener {

	public static void open(Context context, String file) {
		qo opener = qo.a().a(context).a(file);
		opener.n = true;
		opener.l = true;
		opener.j = false;
		opener.h = false;
		opener.c();
	}
}
