/*
 * Implements Option for one Source and hands that Source to the runtime, install, overlay,
 * notification and setting request objects. The install and overlay factories are chosen in the
 * static block from the device SDK level, once per class load, and every instance shares them.
 */
package com.welsavex.base;

import android.os.Build;

import com.yanzhenjie.permission.Boot;
import com.yanzhenjie.permission.install.InstallRequest;
import com.yanzhenjie.permission.install.NRequestFactory;
import com.yanzhenjie.permission.install.ORequestFactory;
import com.yanzhenjie.permission.notify.Notify;
import com.yanzhenjie.permission.notify.option.NotifyOption;
import com.yanzhenjie.permission.option.Option;
import com.yanzhenjie.permission.overlay.LRequestFactory;
import com.yanzhenjie.permission.overlay.MRequestFactory;
import com.yanzhenjie.permission.overlay.OverlayRequest;
import com.yanzhenjie.permission.runtime.Runtime;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;
import com.yanzhenjie.permission.setting.Setting;
import com.yanzhenjie.permission.source.Source;

public final class PermissionRequestImpl implements Option {

	private static Boot.OverlayRequestFactory permissionStrategy;
	private static Boot.InstallRequestFactory settingsStrategy;

	static {
		// API 26 (O) and above use ORequestFactory for install requests; older devices use
		// NRequestFactory.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			settingsStrategy = new ORequestFactory();
		} else {
			settingsStrategy = new NRequestFactory();
		}
		// API 23 (M) and above use MRequestFactory for overlay requests; older devices use
		// LRequestFactory.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			permissionStrategy = new MRequestFactory();
		} else {
			permissionStrategy = new LRequestFactory();
		}
	}

	/**
	 * The Source passed to every request object built here.
	 */
	private Source host;

	public PermissionRequestImpl(Source host) {
		this.host = host;
	}

	/**
	 * runtime(), notification() and setting() each build a new object on every call.
	 */
	@Override
	public RuntimeOption runtime() {
		return new Runtime(host);
	}

	@Override
	public InstallRequest install() {
		return settingsStrategy.create(host);
	}

	@Override
	public OverlayRequest overlay() {
		return permissionStrategy.create(host);
	}

	@Override
	public NotifyOption notification() {
		return new Notify(host);
	}

	@Override
	public Setting setting() {
		return new Setting(host);
	}
}
