/*
 * Posts the app's three notifications through app.util2.NotificationHelper: a boost reminder, a
 * clean reminder and a persistent shortcut bar. Each one runs the same sequence: create with a
 * channel id and name, initBuilder, configure the builder, set the remote layout, fill in text and
 * click intents, buildNotification, then show with a fixed id. Both reminders use id 5002, so
 * either replaces the other; the bar uses 5000 and is marked ongoing. The reminders silently
 * swallow any exception, and the bar prints its stack trace.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.BatterySaverActivity;
import com.ixvilin.phonebooster.activity.BoostActivity;
import com.ixvilin.phonebooster.activity.CPUCoolerActivity;
import com.ixvilin.phonebooster.activity.JunkFilesActivity;
import com.ixvilin.phonebooster.activity.SplashActivity;

import androidx.core.app.NotificationCompat;

import app.util2.Logger;
import app.util2.TextUtil;

public class NotificationHelper {

  public static void showRemindBoostingNotification(Context context) {

    try {

      app.util2.NotificationHelper notif = app.util2.NotificationHelper.create(context,
              "Remind Boosting", "Remind Boosting",
              NotificationManager.IMPORTANCE_DEFAULT);

      notif.initBuilder();

      NotificationCompat.Builder builder = notif.builder;
      builder.setSmallIcon(R.drawable.ic_one_tap_boost_32);
      // Priority affects devices before Android O; on later versions the channel importance passed
      // to create governs instead.
      builder.setPriority(Notification.PRIORITY_HIGH);
      // No sound, and onlyAlertOnce keeps a repost under the same id from alerting again.
      builder.setSound(null);
      builder.setOnlyAlertOnce(true);
      notif.setRemoteLayout(R.layout.notification_remind_boost);

      String boostMessage = context.getString(R.string.msg_remind_boosting);
      // The message resource must contain the exact text BOOST NOW. Otherwise indexOf returns -1,
      // setSpan rejects the negative range and the catch drops the notification. Example: "Tap
      // BOOST NOW" gives the range 4 to 13.
      int startIndex = boostMessage.indexOf("BOOST NOW");
      int endIndex = startIndex + "BOOST NOW".length();

      SpannableStringBuilder boostSpan = new SpannableStringBuilder(boostMessage);
      boostSpan.setSpan(new ForegroundColorSpan(Color.BLUE),
              startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      boostSpan.setSpan(new StyleSpan(Typeface.BOLD),
              startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

      notif.remoteViews.setTextViewText(R.id.textViewBoostingMsg, boostSpan);

      notif.setClickIntent(R.id.buttonBoost, BoostActivity.class);

      notif.buildNotification();

      notif.show(5002);

    } catch(Exception e) { /* Ignored */ }
  }

  public static void showRemindCleanNotification(Context context, String junkSize) {

    try {

      Logger.logWithTag(null, "pushRemindCleanNotification");

      app.util2.NotificationHelper notif = app.util2.NotificationHelper.create(context,
              "Remind Cleaning", "Remind Cleaning",
              NotificationManager.IMPORTANCE_DEFAULT);

      notif.initBuilder();

      NotificationCompat.Builder builder = notif.builder;
      builder.setSmallIcon(R.drawable.ic_broom);
      builder.setPriority(Notification.PRIORITY_HIGH);
      builder.setSound(null);
      builder.setOnlyAlertOnce(true);

      // With no junk size the plain layout is used. Otherwise a layout is used whose message has
      // the size formatted in and coloured red.
      if(TextUtil.isEmpty(junkSize)) {

        notif.setRemoteLayout(R.layout.notification_remind_clean);

      } else {

        notif.setRemoteLayout(R.layout.notification_remind_clean_1);

        String cleanMessage = context.getString(R.string.msg_long_time_not_cleaned_1, junkSize);
        // Colours the first occurrence of the size text; e.g. "120 MB" found at index 10 gives the
        // span 10 to 16.
        int startIndex = cleanMessage.indexOf(junkSize);
        int endIndex = startIndex + junkSize.length();

        SpannableStringBuilder cleanSpan = new SpannableStringBuilder(cleanMessage);
        cleanSpan.setSpan(new ForegroundColorSpan(Color.RED),
                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        notif.remoteViews.setTextViewText(R.id.textViewJunkSize, cleanSpan);
      }

      // The clean button opens SplashActivity.
      notif.setClickIntent(R.id.buttonClean, SplashActivity.class);

      notif.buildNotification();

      notif.show(5002);

    } catch(Exception e) { /* Ignored */ }
  }

  /**
   * Not auto-cancelled and ongoing, so taps leave it in place and the user cannot swipe it away.
   * Each of its five views opens its own activity.
   */
  public static void showToggleNotificationBar(Context context) {

    Logger.logWithTag(null, "pushToggleNotificationBar...");

    try {

      app.util2.NotificationHelper notif = app.util2.NotificationHelper.create(context,
              "BEE_BOOSTER_NOTIFICATION_CHANNEL_ID", "BEE_BOOSTER_NOTIFICATION_CHANNEL_NAME",
              NotificationManager.IMPORTANCE_DEFAULT);

      notif.initBuilder();

      NotificationCompat.Builder builder = notif.builder;
      builder.setSmallIcon(R.drawable.ic_one_tap_boost);
      builder.setPriority(Notification.PRIORITY_HIGH);
      builder.setSound(null);
      builder.setAutoCancel(false);
      builder.setOngoing(true);
      builder.setOnlyAlertOnce(true);
      notif.setRemoteLayout(R.layout.notification_bar);

      notif.setClickIntent(R.id.imageViewNotificationAppIcon, SplashActivity.class);
      notif.setClickIntent(R.id.notificationOneTapBoost, BoostActivity.class);
      notif.setClickIntent(R.id.notificationCleanJunk, JunkFilesActivity.class);
      notif.setClickIntent(R.id.notificationCPUCooler, CPUCoolerActivity.class);
      notif.setClickIntent(R.id.notificationBatterySaver, BatterySaverActivity.class);

      notif.buildNotification();

      notif.show(5000);

    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
