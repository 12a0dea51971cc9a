package com.welsavex.base;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

final class CalendarChecker implements fvi {

	private ContentResolver contentResolver;

	CalendarChecker(Context context) {
		contentResolver = context.getContentResolver();
	}

	/**
	 * A non-null cursor counts as access granted; a null result gives false.
	 */
	@Override
	public final boolean a() {
		String[] projection = {CalendarContract.Calendars._ID, CalendarContract.Calendars.NAME};
		Uri uri = CalendarContract.Calendars.CONTENT_URI;
		String selection = null;
		String[] selectionArgs = null;
		Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
		// The cursor is closed even if fvi.a.a throws.
		if (cursor != null) {
			try {
				fvi.a.a(cursor);
			} finally {
				cursor.close();
			}
			return true;
		}
		return false;
	}
}
