/*
 * Handles incoming push messages by reading fields from the data payload. A consultation result
 * goes straight to an open consultation screen; any other message is stored in
 * SQLiteDatabaseHelper if it qualifies and then posted as a notification. onCreate registers an
 * AppLifecycleListener with the process lifecycle so the static INDICATOR_EXTRA_LIFECYCLE follows
 * the app's foreground state, and sendNotification reads that flag to choose which activity the
 * notification opens.
 */
package com.alnolin.android.messaging;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alnolin.android.R;
import com.alnolin.android.doktersiaga.KonsulActivity;
import com.alnolin.android.doktersiaga.KonsulWebViewActivity;
import com.alnolin.android.home.notifikasi.pesan.PesanActivity;
import com.alnolin.android.init.SplashActivity;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMessagingService extends FirebaseMessagingService {
    /**
     * Static and pre-incremented on each post, so within one process the first notification gets
     * id 1 and each later one gets a new id instead of replacing an earlier notification.
     */
    public static int notificationId = 0;

    public static int unreadCount = 0;

    public static final String GROUP_NOTIFICATION_ALL = "GROUP_NOTIFICATION_ALL";
    public static final String NOTIFICATION_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID";
    public static final String NOTIFICATION_CHANNEL_TITLE = "NOTIFICATION_CHANNEL_TITLE";
	/**
	 * Becomes "FOREGROUND" or "BACKGROUND" once AppLifecycleListener sees a start or stop event.
	 * Until then its initial text matches neither, so sendNotification opens SplashActivity.
	 */
	public static String INDICATOR_EXTRA_LIFECYCLE = "INDICATOR_EXTRA_LIFECYCLE";
    public String TAG = "BaseMessagingService";
    public SQLiteDatabaseHelper dbHelper = new SQLiteDatabaseHelper(this);
    public AppLifecycleListener appLifecycleListener;

	@Override
	public void onCreate() {
		super.onCreate();
		appLifecycleListener = new AppLifecycleListener();
		ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleListener);
	}

	@Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        DebugUtils.getInstance().v(TAG + ":: onMessageReceived");

        if (remoteMessage != null) {
            Map<String, String> noti = remoteMessage.getData();
            // Wrapping the data map in a JSONObject lets each optional key be tested with has and
            // read with get. Keys that are missing leave the defaults set below in place.
            JSONObject messageObject = new JSONObject(noti);
            DebugUtils.getInstance().v(TAG + ":: messageObject : " + messageObject.toString());

            RemoteMessage.Notification n = remoteMessage.getNotification();
            String messageTitle = "";
            if (n != null) messageTitle = remoteMessage.getNotification().getTitle();

            String message = "", messageLink = "", tag = "", activityName = "", activityPassId = null;

            try {
                // A title from the notification part wins; message_title from the data is used
                // only when that title is null or empty.
                if (messageTitle == null || messageTitle.isEmpty()) {
                    if (messageObject.has("message_title")) messageTitle = messageObject.get("message_title").toString();
                }

                if (messageObject.has("message")) message = messageObject.get("message").toString();
                if (messageObject.has("message_link")) messageLink = messageObject.get("message_link").toString();
                if (messageObject.has("tag")) tag = messageObject.get("tag").toString();
                if (messageObject.has("activity_name")) {
                    activityName = messageObject.get("activity_name").toString();
                    // "product" is matched case-sensitively and copies product_id into
                    // activityPassId, while "doktersiaga_konsul_result" is matched in any case.
                    if (activityName.equals("product")) {
                        if (messageObject.has("product_id")) {
                            activityPassId = messageObject.get("product_id").toString();
                        }
                    } else if (activityName.equalsIgnoreCase("doktersiaga_konsul_result")) {
                        if (messageObject.has("konsul_result")
                                && messageObject.has("doktersiaga_invoice_no")) {
                            String _konsulStatus = messageObject.get("konsul_result").toString();
                            String _konsulInvoiceNo = messageObject.get("doktersiaga_invoice_no").toString();
                            String remark = null;
                            if (messageObject.has("doktersiaga_remark")
                                    && !messageObject.get("doktersiaga_remark").toString().isEmpty())
                                remark = messageObject.get("doktersiaga_remark").toString();

                            // The result reaches the current activity only if that activity is not
                            // finishing and is a KonsulActivity or a KonsulWebViewActivity. The
                            // remark goes only to KonsulActivity and stays null when it is absent
                            // or empty.
                            Activity currentActivity = AppUtils.getInstance().getCurrentActivity();
                            if (!currentActivity.isFinishing()) {
                                if (currentActivity instanceof KonsulActivity) {
                                    ((KonsulActivity) currentActivity).updateStatus(_konsulInvoiceNo, _konsulStatus, remark);
                                } else if (currentActivity instanceof KonsulWebViewActivity) {
                                    ((KonsulWebViewActivity) currentActivity).updateStatus(_konsulInvoiceNo, _konsulStatus, true);
                                }
                            }
                            // Every message that carries both keys stops here, so it is neither
                            // stored nor shown as a notification, even when no consultation screen
                            // is open. If either key is missing, the message continues like any
                            // other.
                            return;
                        }
                    }
                }
            } catch (JSONException e) {
                // Fields read before the exception keep their values and the rest keep their
                // defaults; the message still goes on to storage and notification.
                e.printStackTrace();
            }

            // register to db
            if (messageTitle != null && !messageTitle.isEmpty()
                    && !message.isEmpty()
                    && !tag.isEmpty())
                dbHelper.setPenawaran(messageTitle, message, messageLink);

            // Runs whether or not the message was stored, so a message with an empty title or text
            // is still posted.
            sendNotification(messageTitle, message, messageLink, activityName, activityPassId);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void sendNotification(String messageTitle, String message, String messageLink, String activityName, String activityPassId) {
        DebugUtils.getInstance().v(TAG + ":: sendNotification");

        Intent intent;
        // PesanActivity opens directly only when the app is in the foreground and activity_name is
        // exactly "pesan". Every other case goes through SplashActivity with the payload as extras
        // and CLEAR_TOP, adding activity_pass_id only when it is set and activity_name is
        // non-empty.
        if (INDICATOR_EXTRA_LIFECYCLE.equals("FOREGROUND")
                && activityName.equals("pesan")) {
			intent = new Intent(this, PesanActivity.class);
		} else {
			intent = new Intent(this, SplashActivity.class);
			intent.putExtra("message", message);
			intent.putExtra("message_link", messageLink);
			intent.putExtra("activity_name", activityName);
			if (activityPassId != null && !activityName.isEmpty()) {
				intent.putExtra("activity_pass_id", activityPassId);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		// A random request code keeps this PendingIntent separate from the ones made for earlier
		// notifications, so their extras are not overwritten. FLAG_IMMUTABLE stops receivers from
		// altering the intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE);
        Uri ringtoneUri = Uri.parse("android.resource://" + getPackageName() + "/2131820544");
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseMessagingService.this, NOTIFICATION_CHANNEL_ID);

        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setLargeIcon(icon);
        builder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.setContentTitle((CharSequence) messageTitle);
        builder.setContentText((CharSequence) message);
        builder.setAutoCancel(true);
        builder.setSound(ringtoneUri);
        builder.setContentIntent(pendingIntent);
        builder.setGroup(GROUP_NOTIFICATION_ALL);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // device A13 or higher
            SharedPreferences pref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            // The NOTIFICATION_PRIORITY preference picks the channel importance: only
            // "IMPORTANCE_DEFAULT" gives default importance, while any other value or a missing
            // key gives high.
            String priority = pref.getString("NOTIFICATION_PRIORITY", "IMPORTANCE_HIGH");
            int mPriority = NotificationManager.IMPORTANCE_HIGH;
            if (priority != null && priority.equals("IMPORTANCE_DEFAULT")) mPriority = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_TITLE,
                    mPriority
            );
            // Runs on every post; creating a channel whose id already exists does not add a second
            // channel.
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(++notificationId, builder.build());


    }
}
