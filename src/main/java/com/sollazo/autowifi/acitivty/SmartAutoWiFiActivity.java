/*
 * Lets the user switch the smart Wi-Fi feature on or off and pick apps for it. onCreate asks for
 * usage access when it is missing and sets the switch, then starts LoadAppsTask. The switch reads
 * the saved preference on Oreo and later, and before that it reads whether CheckLaunchService is
 * running. On a change, the switch saves its state and then either broadcasts a start or stop
 * action (Oreo and later) or starts or stops CheckLaunchService. LoadAppsTask gathers the launcher
 * apps in the background, caches each icon and sorts the apps by label, then fills the list with a
 * ListAppsAdapter whose item taps toggle an app by package name.
 */
package com.sollazo.autowifi.acitivty;

import adapter.AppInfo;
import adapter.ListAppsAdapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollazo.autowifi.service.CheckLaunchService;
import com.sollazo.autowifi.utils.AppIconCache;
import com.sollazo.autowifi.utils.AppVersion;
import com.sollazo.autowifi.utils.PermissionUtils;
import com.sollazo.autowifi.utils.PrefsManager;
import com.sollazo.wifiautoconnect.R;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartAutoWiFiActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.cbOn)
    SwitchCompat cbOn;

    private PrefsManager prefs;
    private List<AppInfo> apps;
    private AppIconCache iconCache;
    private LoadAppsTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme();

        setContentView(R.layout.activity_smart_wifi);
        ButterKnife.bind(this);

        prefs = new PrefsManager(SmartAutoWiFiActivity.this);
        requestUsageAccess();

        if (AppVersion.isOreoOrLater()) {
            cbOn.setChecked(prefs.isSmartWifiEnabled());
        } else {
            // Before Oreo the switch shows whether the service instance exists, not the saved
            // preference. If the instance is absent, the switch keeps its layout default.
            if (CheckLaunchService.instance != null) {
                cbOn.setChecked(true);
            }
        }

        // The listener is attached after the initial setChecked, so restoring the state does not
        // send a broadcast or start the service again.
        cbOn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefs.setSmartWifiEnabled(isChecked);
            if (AppVersion.isOreoOrLater()) {
                String action = isChecked ? "START_LAUNCH_APP" : "STOP_LAUNCH_APP";
                sendBroadcast(new Intent(action));
            } else {
                // Starting and stopping use the same component intent, so stopService reaches the
                // service that startService began.
                Intent serviceIntent = new Intent(getApplication(), CheckLaunchService.class);
                if (isChecked) {
                    startService(serviceIntent);
                } else {
                    stopService(serviceIntent);
                }
            }
        });

        loadTask = new LoadAppsTask(this);
        loadTask.execute();
    }

    private void requestUsageAccess() {
        // The usage-access check and its settings screen are used only from Lollipop on, so older
        // versions never see the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!PermissionUtils.hasUsageAccess(getApplicationContext())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle);
                builder.setTitle(R.string.set_permission)
                        .setMessage(R.string.set_permission_message)
                        .setPositiveButton(R.string.usageaccess_permission, (dialog, which) -> {
                            PermissionUtils.openUsageAccessSettings(getApplicationContext());
                        })
                        .setNegativeButton(R.string.cancel, null);
                // Shown only when access is missing. Cancel just closes the dialog and the list
                // still loads.
                builder.show();
            }
        }
    }

    /**
     * Cancelled only at destroy: a stop, such as a visit to the usage-access settings, lets the
     * list finish loading for the user's return.
     */
    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            if (!loadTask.isCancelled()) {
                // cancel(true) interrupts the worker thread, and the loop also checks isCancelled
                // before each app so it stops early.
                loadTask.cancel(true);
            }
        }
        super.onDestroy();
    }

    /**
     * A static class holding a WeakReference, so a running task does not keep a destroyed activity
     * alive. Each step does nothing if the activity has already been collected.
     */
    private static class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<SmartAutoWiFiActivity> activityRef;
        private int iconSize;

        public LoadAppsTask(SmartAutoWiFiActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            SmartAutoWiFiActivity activity = activityRef.get();
            if (activity != null) {
                // Icons are scaled to the system launcher icon size. The size is read on the main
                // thread before the background step uses it.
                iconSize = activity.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);

                activity.iconCache = new AppIconCache(activity);
                // apps starts as an empty list, so the isEmpty check in onPostExecute holds even
                // when the background step fails or finds nothing.
                activity.apps = new ArrayList<>();
                activity.progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The strong reference is held for the whole scan, so the activity cannot be
                // collected partway through.
                SmartAutoWiFiActivity activity = activityRef.get();
                if (activity != null) {
                    final PackageManager packageManager = activity.getPackageManager();
                    final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Gives one entry per launcher activity, so an app with two launcher
                    // activities appears twice in this list.
                    List<ResolveInfo> list = packageManager.queryIntentActivities(mainIntent, 0);

                    // Keyed by package name so each app appears once
                    ArrayMap<String, AppInfo> appMap = new ArrayMap<>();
                    for (ResolveInfo info : list) {
                        if (isCancelled()) {
                            break;
                        }
                        Log.d(SmartAutoWiFiActivity.class.getSimpleName(), "doInBackground: ");
                        AppInfo appInfo = new AppInfo();
                        appInfo.setPackageName(info.activityInfo.applicationInfo.packageName);
                        appInfo.setLabel(info.activityInfo.applicationInfo.loadLabel(packageManager).toString());

                        String icon = activity.iconCache.getIconKey(appInfo.getPackageName(), appInfo.getLabel());
                        // A bitmap is drawn and scaled only when the cache lacks the key, so later
                        // loads reuse the saved icons. For example, with an iconSize of 144 each
                        // new icon is stored at 144×144.
                        if (!activity.iconCache.hasIcon(icon)) {
                            Bitmap bitmap = activity.iconCache.drawableToBitmap(info.activityInfo.loadIcon(packageManager));
                            bitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
                            activity.iconCache.saveIcon(bitmap, icon);
                        }
                        // Both entries for a package carry the same application label, so
                        // replacing one with the other does not change the row.
                        appMap.put(appInfo.getPackageName(), appInfo);
                    }

                    // apps is replaced only after the loop. After a cancel it would hold a partial
                    // list, but AsyncTask then calls onCancelled instead of onPostExecute, so that
                    // list is never shown.
                    activity.apps = new ArrayList<>(appMap.values());
                    Collections.sort(activity.apps, activity.appComparator);
                }
            } catch (Exception e) {
                // Failures are only logged. If the failure happens inside the loop, apps is still
                // the empty list from onPreExecute and no list is shown.
                Log.d("AUTO-WIFI", "Error get all app: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            SmartAutoWiFiActivity activity = activityRef.get();
            if (activity != null) {
                activity.progressBar.setVisibility(View.GONE);
                // With no apps, the progress bar is hidden and the list is left without an
                // adapter.
                if (!activity.apps.isEmpty()) {
                    final ListAppsAdapter adapter = new ListAppsAdapter(activity, R.layout.app_item_layout, activity.apps, activity.iconCache);
                    activity.listView.setAdapter(adapter);

                    activity.listView.setOnItemClickListener((parent, view, position, id) -> {
                        // position indexes activity.apps, the same list the adapter was built
                        // from.
                        adapter.toggleApp(activity.apps.get(position).getPackageName());
                    });
                }
            }
        }
    }

    /**
     * Labels are compared with the default-locale Collator, so the order follows language rules
     * rather than raw character codes. For example, "Éclair" sorts beside "Email" instead of after
     * "Zoom".
     */
    private final Comparator<AppInfo> appComparator = new Comparator<AppInfo>() {
        Collator collator = Collator.getInstance();

        @Override
        public int compare(AppInfo o1, AppInfo o2) {
            return collator.compare(o1.getLabel(), o2.getLabel());
        }
    };
}
