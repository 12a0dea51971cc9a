/*
 * Tests calendar read access by querying the calendars provider for ID and name, then reading the
 * cursor through PermissionTest.CursorTest.read. A null cursor yields false and a non-null cursor
 * yields true once read. An exception from the query or the read propagates to the caller.
 */
package com.welsavex.base;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

final class CalendarChecker implements PermissionTest {

	private ContentResolver contentResolver;

	CalendarChecker(Context context) {
		contentResolver = context.getContentResolver();
	}

	@Override
	public final boolean test() {
		String[] projection = {CalendarContract.Calendars._ID, CalendarContract.Calendars.NAME};
		Uri uri = CalendarContract.Calendars.CONTENT_URI;
		String selection = null;
		String[] selectionArgs = null;
		Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
		// The cursor is closed even if PermissionTest.CursorTest.read throws.
		if (cursor != null) {
			try {
				PermissionTest.CursorTest.read(cursor);
			} finally {
				cursor.close();
			}
			return true;
		}
		return false;
	}
}
