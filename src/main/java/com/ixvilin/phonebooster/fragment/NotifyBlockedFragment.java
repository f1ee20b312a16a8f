/*
 * Lists installed apps, each with a notification block toggle, on a page of
 * NotificationBlockerActivity. The blocked set is stored in DB under one key as a comma-separated
 * list of package names. While loaded is false, onResume reads that list and starts a background
 * app load. Each toggle reads the list again, edits it, saves it back and hands the new list to
 * the adapter.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.NotificationBlockerActivity;
import com.ixvilin.phonebooster.adapter.AppNotificationBlockerAdapter;
import com.ixvilin.phonebooster.model.DB;

import app.listeners.ErrorLogger;
import app.listeners.RecyclerViewUtils;

import app.scan.InstalledAppsLoader;

import app.ui.listener.NotifyBlockedListener;

import log.LogMessageBuilder;
import app.model.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;

public class NotifyBlockedFragment extends Fragment implements AppNotificationBlockerAdapter.NotificationToggleListener {
    public Unbinder unbinder;
    @BindView(R.id.recyclerViewInstalledApp)
    public RecyclerView recyclerViewInstalledApp;

    public NotificationBlockerActivity activity;
    public AppNotificationBlockerAdapter adapter;
    /**
     * Working copy of the stored list, split on commas; replaced on each loading resume and on
     * each toggle.
     */
    public ArrayList<String> blockedPackages;
    public boolean loaded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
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
        View view = inflater.inflate(R.layout.fragment_notify_blocked, container, false);
        this.unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new AppNotificationBlockerAdapter(this.activity, new ArrayList<>());
        adapter.listener = this;
        RecyclerViewUtils.setupLinearLayout(RecyclerView.VERTICAL, false, recyclerViewInstalledApp);
        recyclerViewInstalledApp.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            // A stored value of a.b,c.d splits into the two entries a.b and c.d.
            String packages = DB.getDataValue("db.notification.cleanup.package.list", "");
            blockedPackages = new ArrayList<>(Arrays.asList(packages.split(",")));
            NotifyBlockedListener listener = new NotifyBlockedListener(this);
            // The loaded apps go to NotifyBlockedListener, which is given this fragment; loaded is
            // not set anywhere in this class.
            new InstalledAppsLoader(this.activity, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onBlockChanged(AppInfo app, boolean block) {
        // Read again on every toggle, so a change made in the other list is not lost.
        blockedPackages = new ArrayList<>(Arrays.asList(DB.getDataValue("db.notification.cleanup.package.list", "").split(",")));

        // The contains check stops a package from being added twice; remove drops only its first
        // occurrence and does nothing if the package is absent.
        if (block && !blockedPackages.contains(app.packageName)) {
            blockedPackages.add(app.packageName);
        } else if (!block) {
            blockedPackages.remove(app.packageName);
        }

        // For example, the list [a, b] with c blocked joins to a,b,c, and a later unblock of a
        // saves b,c.
        String joined = TextUtils.join(",", blockedPackages);
        // Written under the same key that was read above, so the next read sees this list.
        DB db = new DB("db.notification.cleanup.package.list", joined);
        db.save();
        // A row bound again shows the new state.
        adapter.blockedPackages = blockedPackages;
    }
}
