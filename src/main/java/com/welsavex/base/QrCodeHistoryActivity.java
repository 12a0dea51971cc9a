/*
 * Shows the scan history in a RecyclerView backed by a MultiTypeAdapter over the items list;
 * subclasses fill the list in loadHistory and open rows in openItemDetail. A row's action button
 * acts by type id: 1 copies the content, 2 opens it as a link and 3 joins the Wi-Fi network
 * encoded in it. On Android 10 and later, joining uses a network request whose network is bound to
 * the process; older versions add and enable a WifiConfiguration. A result with request code 1
 * removes the row whose id matches the "ID" extra.
 */
package com.welsavex.base;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.MultiTypeAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class QrCodeHistoryActivity extends BaseActivity {
    public List<QrResultItem> items;
    public MultiTypeAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Holds at most one outstanding Wi-Fi request callback for the whole process. It is static, so
     * it outlives the activity and is replaced by the next connectWifi call.
     */
    private static ConnectivityManager.NetworkCallback wifiCallback;

    @Override
    public final int getLayoutId() {
        return R.layout.qr_code_scan_history_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressBar = findViewById(R.id.progress_bar);

        // The adapter holds this same list, so every later change to items must be followed by a
        // notify call on the adapter.
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter(items);
        adapter.register(QrResultItem.class, new QrHistoryAdapter(new QrHistoryAdapter.OnItemActionListener() {
            @Override
            public void onActionClick(QrResultItem item) {
                final String data = item.data.content;
                final int type = item.getType().id;
                // Type ids other than 1, 2 and 3 have no action.
                if (type == 1) {
                    ClipboardUtils.copyToClipboard(data);
                    ToastHelper.show(R.string.vv_copy_success);
                } else if (type == 2) {
                    openLink(QrCodeHistoryActivity.this, data);
                } else if (type == 3) {
                    connectWifi(QrCodeHistoryActivity.this, QrCodeHistoryActivity.this, data);
                }
            }

            @Override
            public void onItemClick(QrResultItem item) {
                openItemDetail(item);
            }
        }));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        recyclerView.setAdapter(adapter);

        // This runs after the adapter is attached, so subclasses can fill items and notify the
        // adapter directly.
        loadHistory();
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.qr_code_scan_history);
    }

    public static void connectWifi(final Context context,
                                    final LifecycleProvider<ActivityEvent> provider,
                                    String data) {
        // Data that WifiQrCodec cannot decode ends with a failure toast, and no connection is
        // attempted.
        final WifiNetworkConfig network = WifiQrCodec.decode(data);
        if (network == null) {
            ToastHelper.showLong(R.string.qr_connection_to_wifi_failed);
            return;
        }
        WifiManager WifiManager = (WifiManager) App.get()
                .getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi must already be switched on; this method never turns it on.
        if (WifiManager == null || !WifiManager.isWifiEnabled()) {
            ToastHelper.showLong(R.string.qr_wifi_not_enabled);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ConnectivityManager connectivityManager = context.getApplicationContext()
                    .getSystemService(ConnectivityManager.class);
            // This path needs both an SSID and a password, so on Android 10 and later a code
            // without a password does nothing and shows no toast.
            if (connectivityManager != null && !TextUtils.isEmpty(network.ssid)
                    && !TextUtils.isEmpty(network.password)) {
                // The password is always used as a WPA2 passphrase here, whatever encryption type
                // the code names.
                WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                        .setSsid(network.ssid)
                        .setIsHiddenSsid(network.hiddenSsid)
                        .setWpa2Passphrase(network.password)
                        .build();
                // Removing the internet capability lets the request match a network that offers no
                // internet access.
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .setNetworkSpecifier(wifiNetworkSpecifier)
                        .build();
                // Any earlier request is unregistered and unbound first, so two callbacks never
                // compete for the process binding.
                releaseWifiRequest(connectivityManager);
                final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        // Binding sends this process's traffic over the new network until the
                        // network is lost or the request is released.
                        connectivityManager.bindProcessToNetwork(network);
                    }

                    @Override
                    public void onLost(Network network) {
                        // The process is unbound only if the lost network is the one currently
                        // bound, so a newer binding is not undone.
                        if (network.equals(connectivityManager.getBoundNetworkForProcess())) {
                            connectivityManager.bindProcessToNetwork(null);
                        }
                    }
                };
                wifiCallback = callback;
                connectivityManager.requestNetwork(networkRequest, callback);
            }
        } else {
            // addAndEnableNetwork runs on the computation scheduler and its result comes back on
            // the main thread. When a provider is given, the result is dropped on DESTROY.
            Single<Boolean> single = Single.fromCallable(() -> addAndEnableNetwork(context, network))
                    .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            if (provider != null) {
                single = single.compose(provider.bindUntilEvent(ActivityEvent.DESTROY));
            }
            single.subscribe(new BaseObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // If enabling succeeds, the system Wi-Fi settings screen opens. A context that
                    // is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                    if (aBoolean) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        IntentUtils.startIntentSafely(context, intent);
                    } else {
                        ToastHelper.showLong(R.string.qr_connection_to_wifi_failed);
                    }
                }
            });
        }
    }

    private static void releaseWifiRequest(ConnectivityManager connectivityManager) {
        // Does nothing when no request is pending; otherwise it clears the field and the process
        // binding as well.
        if (wifiCallback != null) {
            connectivityManager.unregisterNetworkCallback(wifiCallback);
            wifiCallback = null;
            connectivityManager.bindProcessToNetwork(null);
        }
    }

    private static Boolean addAndEnableNetwork(Context context, WifiNetworkConfig config) {
        // WifiConfiguration expects the SSID and text keys in quotes, so an SSID of MyNet is
        // stored as "MyNet".
        String ssid = "\"" + config.ssid + "\"";
        String password = "\"" + config.password + "\"";

        WifiConfiguration conf = new WifiConfiguration();
        conf.SSID = ssid;
        conf.hiddenSSID = config.hiddenSsid;

        // Encryption type 1 is stored as a pre-shared key and type 2 as WEP key 0; any other value
        // is set up as an open network.
        if (config.encryptionType == 1) {
            conf.preSharedKey = password;
        } else if (config.encryptionType == 2) {
            conf.wepKeys[0] = password;
            conf.wepTxKeyIndex = 0;
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        } else {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            int id = wifiManager.addNetwork(conf);
            // addNetwork returns -1 on failure. Passing true to enableNetwork disables the other
            // configured networks so that this one is connected.
            if (id != -1) {
                return wifiManager.enableNetwork(id, true);
            }
        }
        return false;
    }

    public static void openLink(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            ToastHelper.show(R.string.qr_open_link_error);
            return;
        }
        IntentUtils.startIntentSafely(activity, new Intent(Intent.ACTION_VIEW, uri));
    }

    public final void showNoData() {
        // After the first inflate the stub is no longer in the layout, so a second call on the
        // same activity fails.
        ViewStub viewStub = findViewById(R.id.no_data_view_stub);
        viewStub.inflate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK with data is handled. A missing "ID" extra reads as 0. The loop stops
        // at the first match, and if the list is then empty, the no-data view is shown.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                long targetId = data.getLongExtra("ID", 0L);
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).data.id == targetId) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                        if (items.isEmpty()) {
                            showNoData();
                        }
                        break;
                    }
                }
            }
        }
    }


    protected abstract void openItemDetail(QrResultItem item);

    protected abstract void loadHistory();
}
