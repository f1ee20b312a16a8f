/*
 * Screen with an on/off switch for notification blocking and two collapsible sections, one for
 * blocked and one for not-blocked notifications. The switch is on only when the app holds
 * notification listener access and the stored value db.notification.status reads "true". onResume
 * re-derives this each time, and onActivityResult with code 103 turns it on once access is
 * granted. setChecked notifies the NotificationToggleListener attached in onCreate whenever the
 * checked state changes, so these programmatic updates also reach that listener.
 */
package com.ixvilin.phonebooster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentContainerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.model.DB;

import app.listeners.NotificationToggleListener;

import app.util.AnimationUtils2;

public class NotificationBlockerActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;
    @BindView(R.id.fragmentContainerViewNotifyBlocked)
    public FragmentContainerView fragmentContainerViewNotifyBlocked;
    @BindView(R.id.fragmentContainerViewNotifyNotBlocked)
    public FragmentContainerView fragmentContainerViewNotifyNotBlocked;
    @BindView(R.id.imageViewBlockedLoading)
    public ImageView imageViewBlockedLoading;
    @BindView(R.id.imageViewNotBlockedLoading)
    public ImageView imageViewNotBlockedLoading;
    @BindView(R.id.imageViewToggleForBlocked)
    public ImageView imageViewToggleForBlocked;
    @BindView(R.id.imageViewToggleForNotBlocked)
    public ImageView imageViewToggleForNotBlocked;
    @BindView(R.id.layoutBanner)
    public LinearLayout layoutBanner;
    @BindView(R.id.switchCompatNotifyStatus)
    public SwitchCompat switchCompatNotifyStatus;
    @BindView(R.id.textViewBlockedTitle)
    public TextView textViewBlockedTitle;
    @BindView(R.id.textViewNotBlockedTitle)
    public TextView textViewNotBlockedTitle;
    /**
     * Latest result of the notification listener access check, written by onResume and
     * onActivityResult.
     */
    public boolean notifyEnabled;
    public final NotificationBlockerActivity activity = this;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 103) {
            return;
        }
        final boolean hasAccess = NotificationManagerCompat.getEnabledListenerPackages(this.getApplicationContext()).contains(this.getApplicationContext().getPackageName());
        this.notifyEnabled = hasAccess;
        if (hasAccess) {
            this.switchCompatNotifyStatus.setChecked(true);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initContentView(R.layout.activity_notification_blocker);
        this.setToolbarTitle(this.getString(R.string.notification_blocker));
        // Both sections start in a loading state, with their loading images visible and their
        // titles formatted with "..." as the argument.
        this.imageViewNotBlockedLoading.setVisibility(View.VISIBLE);
        this.imageViewBlockedLoading.setVisibility(View.VISIBLE);
        this.textViewNotBlockedTitle.setText(this.getString(R.string.notification_not_blocked, "..."));
        this.textViewBlockedTitle.setText(this.getString(R.string.notification_blocked, "..."));
        // The listener is attached before the first onResume calls setChecked, so that call
        // already notifies it whenever the state changes.
        this.switchCompatNotifyStatus.setOnCheckedChangeListener(new NotificationToggleListener(this));
        this.loadBanner(this.layoutBanner);
    }

    @OnClick(R.id.imageViewToggleForBlocked)
    public void onImgToggleForBlocked(final View view) {
        // toggleRotation's boolean result picks the direction: true expands the blocked section
        // and false collapses it.
        if (AnimationUtils2.toggleRotation(view)) {
            AnimationUtils2.expandView(this.fragmentContainerViewNotifyBlocked);
        } else {
            AnimationUtils2.collapseView(this.fragmentContainerViewNotifyBlocked);
        }
    }

    @OnClick(R.id.imageViewToggleForNotBlocked)
    public void onImgToggleForNotBlocked(final View view) {
        // Same rule as the blocked section, applied to the not-blocked container.
        if (AnimationUtils2.toggleRotation(view)) {
            AnimationUtils2.expandView(this.fragmentContainerViewNotifyNotBlocked);
        } else {
            AnimationUtils2.collapseView(this.fragmentContainerViewNotifyNotBlocked);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.notifyEnabled = NotificationManagerCompat.getEnabledListenerPackages(this.getApplicationContext()).contains(this.getApplicationContext().getPackageName());
        if (!notifyEnabled) {
            this.switchCompatNotifyStatus.setChecked(false);
        } else {
            // The stored value defaults to "false" and is compared without regard to case. "true"
            // or "TRUE" turns the switch on, while any other value, such as "1" or "yes", turns it
            // off.
            this.switchCompatNotifyStatus.setChecked("true".equalsIgnoreCase(DB.getDataValue("db.notification.status", "false")));
        }
    }
}
