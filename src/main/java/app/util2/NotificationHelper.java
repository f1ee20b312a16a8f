/*
 * Builds and posts one notification through a fixed order of calls, each reading a field the one
 * before it sets. create sets the channel fields and manager, registering the channel from Android
 * O, and initBuilder then makes the builder. setRemoteLayout attaches a RemoteViews that
 * setClickIntent needs, buildNotification turns the builder into notification, and show posts it.
 */
package app.util2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {

    public  NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    public  Notification notification;
    public RemoteViews remoteViews;
    public String channelId;
    public String channelName;
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NotificationHelper create(Context context,
                                            String channelId, String channelName, int channelImportance) {
        NotificationHelper helper = new NotificationHelper(context);
        helper.channelId = channelId;
        helper.channelName = channelName;
        helper.notificationManager = (NotificationManager) helper.context.
          getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; below it the channel id is still passed to the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(helper.channelId, helper.channelName,
                    channelImportance);
            helper.notificationManager.createNotificationChannel(channel);
        }
        return helper;
    }

    public NotificationHelper initBuilder() {
        this.builder = new NotificationCompat.Builder(this.context, this.channelId);
        this.builder.setDefaults(Notification.DEFAULT_LIGHTS);
        // Priority applies on devices below Android O; from O the channel importance given to
        // create governs.
        this.builder.setPriority(Notification.PRIORITY_DEFAULT);
        return this;
    }

    public void buildNotification() {
        this.notification= this.builder.build();
    }

    public void show(int id) {
        // Posting again with the same id replaces the notification shown under it.
        this.notificationManager.notify(id, this.notification);
    }

    public void setClickIntent(int id, Class<?> activity) {
        Intent intent = new Intent(this.context, activity);
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching pending intent is reused and
        // updated rather than duplicated.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(id, pendingIntent);
    }

    public void setRemoteLayout(int layout) {
        remoteViews = new RemoteViews(context.getPackageName(), layout);
        builder.setCustomContentView(remoteViews);
    }
}
