/*
 * Shows installed apps in a vertical list and lets the user mark which ones belong in the
 * comma-separated package list stored under "db.notification.cleanup.package.list". The host
 * activity is captured on attach, and the list gets an empty adapter once the view exists. Each
 * resume while dataLoaded is false rereads the stored list and starts an InstalledAppsLoader on
 * the thread pool with a NotifyNotBlockedListener for this fragment. Toggles arrive in
 * onBlockChanged, which rewrites the stored list and hands it to the adapter.
 */
package com.ixvilin.phonebooster.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.NotificationBlockerActivity;
import com.ixvilin.phonebooster.adapter.AppNotificationBlockerAdapter;
import com.ixvilin.phonebooster.model.DB;

import app.model.AppInfo;
import app.ui.listener.NotifyNotBlockedListener;
import app.listeners.ErrorLogger;
import app.listeners.RecyclerViewUtils;
import log.LogMessageBuilder;
import app.scan.InstalledAppsLoader;

import java.util.ArrayList;
import java.util.Arrays;

public class NotifyNotBlockedFragment extends Fragment implements AppNotificationBlockerAdapter.NotificationToggleListener {

    /**
     * Set by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView, so
     * it can only be used between those two calls.
     */
    @BindView(R.id.recyclerViewInstalledApp)
    public RecyclerView recyclerViewInstalledApp;

    public Unbinder unbinder;
    public NotificationBlockerActivity activity;
    public boolean dataLoaded = false;
    public AppNotificationBlockerAdapter adapter;
    public ArrayList<String> cleanupPackages;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host is not a NotificationBlockerActivity, the ClassCastException is logged
            // and activity stays null, and that null is then passed to the loader and the adapter.
            this.activity = (NotificationBlockerActivity) getActivity();
        } catch (Exception e) {
            ErrorLogger.log(e, LogMessageBuilder.create("onAttach: "), null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_notify_not_blocked, container, false);
        unbinder = ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public void onDestroyView() {
        // Unbind must run once per bind, because a second call throws IllegalStateException from
        // the binding's unbind.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.activity = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing in this class sets dataLoaded, so while it stays false every resume starts
        // another loader.
        if (!dataLoaded) {
            String cleanupPackageList = DB.getDataValue("db.notification.cleanup.package.list", "");
            // The copy into an ArrayList is needed because Arrays.asList is fixed-size and add or
            // remove would throw. For example, "com.a,com.b" becomes ["com.a","com.b"], while an
            // empty stored value becomes a single empty entry that matches no package name.
            cleanupPackages = new ArrayList<>(Arrays.asList(cleanupPackageList.split(",")));
            NotifyNotBlockedListener notifyNotBlockedListener = new NotifyNotBlockedListener(this);
            InstalledAppsLoader installedAppsLoader = new InstalledAppsLoader(this.activity, notifyNotBlockedListener);
            // THREAD_POOL_EXECUTOR lets the loader run alongside other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            installedAppsLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter starts with an empty list, and setting its listener to this fragment routes
        // every row toggle to onBlockChanged.
        adapter = new AppNotificationBlockerAdapter(this.activity, new ArrayList<>());
        adapter.listener = this;
        RecyclerViewUtils.setupLinearLayout(LinearLayoutManager.VERTICAL, false, recyclerViewInstalledApp);
        recyclerViewInstalledApp.setAdapter(adapter);
    }

    @Override
    public void onBlockChanged(AppInfo app, boolean isChecked) {
        // Read again on every toggle, so a change made in the other list is not lost.
        cleanupPackages = new ArrayList<>(Arrays.asList(DB.getDataValue("db.notification.cleanup.package.list", "").split(",")));
        // Adding only when the name is absent keeps a second check from duplicating it, and
        // remove(Object) drops the first match or does nothing. For example, stored "com.a,com.b"
        // with com.a unchecked saves "com.b".
        if (isChecked && !cleanupPackages.contains(app.packageName)) {
            cleanupPackages.add(app.packageName);
        } else if (!isChecked) {
            cleanupPackages.remove(app.packageName);
        }
        String newList = TextUtils.join(",", cleanupPackages);
        // The list is saved under the same key that DB.getDataValue reads here and in
        // NotificationListener.
        DB packageList = new DB("db.notification.cleanup.package.list", newList);
        packageList.save();
        // A row bound again shows the new state.
        adapter.blockedPackages = cleanupPackages;
    }
}
