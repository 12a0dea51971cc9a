package com.welsavex.base;

import android.database.Cursor;

/**
 * A check that a permission really works, by using what it guards (e.g. CalendarChecker).
 */
interface PermissionTest {

	/**
	 * @return true when the guarded data could be read.
	 */
	boolean test();

	class CursorTest {

		/**
		 * Reads the first column of the first row, so a denied provider fails here.
		 */
		public static void read(Cursor cursor) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				int type = cursor.getType(0);
				if (type != Cursor.FIELD_TYPE_NULL && type != Cursor.FIELD_TYPE_BLOB) {
					cursor.getString(0);
				}
			}
		}
	}
}
