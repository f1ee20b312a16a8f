/*
 * Shows the about screen with the fixed version "1.4.0" and an update check. Clicking the check
 * button opens the store listing if an earlier check already found another version. Otherwise it
 * starts VersionCheckTask, which loads the Play Store page on a pool thread and takes the text
 * next to "Current Version". The updateChecking and hasNewVersion fields are shared between the
 * click handler and the task's callbacks, which both run on the main thread.
 */
package com.ixvilin.phonebooster.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvilin.phonebooster.R;

import androidx.appcompat.app.AppCompatActivity;

import org.jsoup.helper.HttpConnection;

import mehdi.sakout.fancybuttons.FancyButton;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import app.util2.ActivityNavigator;
import app.util2.ClickGuard;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;

import org.jsoup.helper.Validate;

import org.jsoup.Jsoup;

public class AboutActivity extends BaseActivity {

    public final AppCompatActivity activity = this;
    public boolean updateChecking = false;
    public boolean hasNewVersion = false;

    @BindView(R.id.textViewAboutVersion)
    public TextView textViewAboutVersion;
    @BindView(R.id.buttonCheckUpdate)
    public FancyButton buttonCheckUpdate;

    @OnClick(R.id.textViewPrivacyPolicy)
    public void onPrivacyPolicyClick() {
        openActivityWithAd(PolicyActivity.class, false);
    }

    @OnClick(R.id.buttonCheckUpdate)
    public void onCheckUpdateClick() {
        // The guards run in order: a check already running, then a rapid repeat tap, then no
        // network, which shows a toast. Only after all three pass does anything start.
        if (updateChecking) return;
        if (ClickGuard.isRapidClick()) return;
        if (!NetworkUtils.isNetworkConnected(activity)) {
            ToastUtil.show(activity, getString(R.string.msg_network_not_connected), Toast.LENGTH_SHORT, false);
            return;
        }
        if (hasNewVersion) {
            ActivityNavigator.openStoreListing(activity);
        } else {
            // THREAD_POOL_EXECUTOR runs the task in parallel, not on AsyncTask's default serial
            // queue.
            new VersionCheckTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_about);
        setToolbarTitle(getString(R.string.about));
        // The same literal is compared in onPostExecute, so both places must change together.
        textViewAboutVersion.setText(getString(R.string.version_, "1.4.0"));
    }

    public class VersionCheckTask extends AsyncTask<Void, Void, String> {

        @Override
        public void onPreExecute() {
            buttonCheckUpdate.setText(activity.getString(R.string.update_checking));
            updateChecking = true;
        }

        @Override
        public String doInBackground(Void... voids) {
            // Stays null on any exception, including a timeout after 30 seconds, or when no
            // element matches.
            String latestVersion = null;
            try {
                HttpConnection connection = (HttpConnection) Jsoup.connect("https://play.google.com/store/apps/details?id=com.ixvilin.phonebooster&hl=en");
                connection.timeout(30 * 1000);
                Validate.notNull("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6",
                        "User agent must not be null");
                connection.request().header("User-Agent",
                        "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                Validate.notNull("http://www.google.com", "Referrer must not be null");
                connection.request().header("Referer", "http://www.google.com");
                Document doc = connection.get();
                // ContainsText matches every element whose text includes the phrase, ancestors
                // too, in document order. For each match, the last sibling's text wins. For
                // <div><span>Current Version</span><span>1.5.0</span></div>, the inner span is
                // visited last, and its sibling gives "1.5.0".
                for (Element row : Collector.collect(new Evaluator.ContainsText("Current Version"), doc)) {
                    for (Element version : row.siblingElements()) {
                        latestVersion = version.text();
                    }
                }
            } catch (Exception ignored) {
            }
            return latestVersion;
        }

        @Override
        public void onPostExecute(String result) {
            // Cleared first, so the next click can start a new check whatever the result.
            updateChecking = false;
            // Strings are compared for equality only: any non-null text other than "1.4.0" counts
            // as a new version. A failed fetch, or a page without the version, gives null.
            if (result == null || result.equals("1.4.0")) {
                hasNewVersion = false;
                buttonCheckUpdate.setText(activity.getString(R.string.check_update));
                // A null result shows the failure message, and an equal version shows the
                // latest-version message.
                ToastUtil.makeToast(activity, activity.getString(result == null ? R.string.failure : R.string.latest_version), Toast.LENGTH_SHORT, 4, false).show();
            } else {
                hasNewVersion = true;
                buttonCheckUpdate.setText(activity.getString(R.string.new_version_, result));
            }
        }
    }
}
