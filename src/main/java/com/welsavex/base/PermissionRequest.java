package com.welsavex.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.checker.DoubleChecker;
import com.yanzhenjie.permission.checker.PermissionChecker;
import com.yanzhenjie.permission.option.Option;
import com.yanzhenjie.permission.source.ActivitySource;
import com.yanzhenjie.permission.source.XFragmentSource;

public final class PermissionRequest {

	/**
	 * Builds the bridge action for this package, with an optional tag suffix.
	 *
	 * @param context {@link Context}.
	 * @param tag     bridge tag, may be empty.
	 * @return bridge action.
	 */
	public static String getBridgeAction(Context context, String tag) {
		// A null or empty tag adds no suffix; tag "7" gives "<package>.andpermission.bridge.7".
		tag = TextUtils.isEmpty(tag) ? "" : ("." + tag);
		return context.getPackageName() + ".andpermission.bridge" + tag;
	}

	/**
	 * Wraps the fragment or activity in a host object for the request.
	 */
	public static Option with(Fragment object) {
		return new PermissionRequestImpl(new XFragmentSource(object));
	}

	public static Option with(Activity object) {
		return new PermissionRequestImpl(new ActivitySource(object));
	}

	private static final PermissionChecker helper = new DoubleChecker();
}
