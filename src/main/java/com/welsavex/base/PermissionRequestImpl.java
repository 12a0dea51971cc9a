package com.welsavex.base;

import android.os.Build;

public final class PermissionRequestImpl implements fvv {

	private static PermissionStrategy permissionStrategy;
	private static SettingsStrategy settingsStrategy;

	static {
		// The strategies are chosen once per process from the SDK level, switching at 26 and 23.
		if (Build.VERSION.SDK_INT >= 26) {
			settingsStrategy = new fvu();
		} else {
			settingsStrategy = new fvt();
		}
		if (Build.VERSION.SDK_INT >= 23) {
			permissionStrategy = new fvx();
		} else {
			permissionStrategy = new fvw();
		}
	}

	private fwl host;

	public PermissionRequestImpl(fwl host) {
		this.host = host;
	}

	@Override
	public fwi a() {
		return new fwh(host);
	}

	public interface PermissionStrategy {
	}

	public interface SettingsStrategy {
	}
}
