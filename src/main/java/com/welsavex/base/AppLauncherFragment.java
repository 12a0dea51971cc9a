/*
 * Shows a vertical list of launcher entries from AppItemProvider and handles taps on them. A tap
 * on an entry whose target is VCardActivity opens an external package instead of an in-app screen.
 * If that package is missing, a dialog aimed at this fragment with request code 1 is shown, and an
 * OK result for that code opens the market page. If it is present, its first launcher activity is
 * started. Other entries with a target class start that activity, and entries with none show a
 * toast.
 */
package com.welsavex.base;

import me.drakeet.multitype.MultiTypeAdapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.tofuknife.R;

import java.util.List;

public final class AppLauncherFragment extends BaseFragment {

    public static AppLauncherFragment newInstance() {
        Bundle args = new Bundle();
        AppLauncherFragment fragment = new AppLauncherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The item list is read once, when the view is created, and AppItemBinder calls
        // onAppItemClicked with the tapped AppItem.
        MultiTypeAdapter adapter = new MultiTypeAdapter(AppItemProvider.getItems(activity));
        adapter.register(AppItem.class, new AppItemBinder(this::onAppItemClicked));
        RecyclerView recyclerView = view.findViewById(R.id.jv);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new GridDividerDecoration());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void onAppItemClicked(AppItem app) {
        Class target = app.targetClass;
        if (VCardActivity.class.equals(target)) {
            if (!PackageUtils.isInstalled("com.welsavex.vcard")) {
                MessageDialogFragment fragment = new MessageDialogFragment.MessageDialogBuilder(requireContext())
                        .setMessage(R.string.fv)
                        .setNegativeButton()
                        .setPositiveButton(R.string.fz).build();
                // Request code 1 must match the one onActivityResult checks before it opens the
                // market page.
                fragment.setTargetFragment(this, 1);
                fragment.showSafely(requireFragmentManager(), "TipsDialogFragment");
                return;
            }
            try {
                if (StringHelper.isBlank("com.welsavex.vcard")) {
                    return;
                }
                Intent intent = null;
                if (!StringHelper.isBlank("com.welsavex.vcard")) {
                    String name = "";
                    Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    launchIntent.setPackage("com.welsavex.vcard");
                    // Asks for the package's MAIN/LAUNCHER activities and takes the first match. A
                    // null or empty result leaves name empty, so no intent is built.
                    List<ResolveInfo> infos = App.get().getPackageManager().queryIntentActivities(launchIntent, 0);
                    if (infos != null && infos.size() != 0) {
                        name = infos.get(0).activityInfo.name;
                    }
                    if (!StringHelper.isBlank(name)) {
                        Intent newIntent = new Intent(Intent.ACTION_MAIN);
                        newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        newIntent.setClassName("com.welsavex.vcard", name);
                        // The start goes through the application context rather than an Activity,
                        // and Android needs FLAG_ACTIVITY_NEW_TASK for that.
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent = newIntent;
                    }
                }
                if (intent != null) {
                    App.get().startActivity(intent);
                    return;
                }
                // The package is installed but has no launcher activity: this is only logged, and
                // the user sees nothing.
                Log.e("AppUtils", "Didn't exist launcher activity.");
            } catch (Throwable throwable) {
                Logger.error(throwable);
                ToastHelper.show(R.string.g0);
            }
        } else if (target != null) {
            // Any other non-null target is started as an Activity class inside this app.
            startActivity(new Intent(context, target));
        } else {
            ToastHelper.show(R.string.cj);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs when the install dialog set up above returns RESULT_OK under request code 1. All
        // other results are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            IntentUtils.openMarket(activity, "com.welsavex.vcard");
        }
    }

    @Override
    public int getLayoutId() {
        // Layout must contain the RecyclerView with id jv that onViewCreated looks up.
        return R.layout.by;
    }
}
