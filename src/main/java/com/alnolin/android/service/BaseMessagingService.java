/*
 * Turns incoming Firebase Cloud Messaging data into either an update of an open consultation
 * screen or a system notification. onMessageReceived reads fields from the data map, falling back
 * to the notification payload for title and body. It then either hands a consultation result to
 * the current activity or passes everything to sendNotification. sendNotification picks the tap
 * target from the shared INDICATOR_EXTRA_LIFECYCLE flag, which the observer registered in onCreate
 * keeps updated, loads an optional image, sets up the channel and posts the notification.
 * onNewToken relays refreshed tokens as a local broadcast.
 */
package com.alnolin.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alnolin.android.R;
import com.alnolin.android.apps.doktersiaga.DoktersiagaKonsulActivity;
import com.alnolin.android.apps.doktersiaga.KonsulWebViewActivity;
import com.alnolin.android.apps.home.notifikasi.pesan.PesanActivity;
import com.alnolin.android.apps.init.SplashActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.NotificationUtils;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMessagingService extends FirebaseMessagingService {

    public String TAG = "BaseMessagingService";
    /**
     * One channel ID is used for every notification posted here.
     */
    static final String NOTIFICATION_CHANNEL_ID = "1101";
    static final String NOTIFICATION_CHANNEL_TITLE = "NOTIFICATION_CHANNEL_TITLE";
    /**
     * Group key set on every notification so the system can bundle them together.
     */
    static final String GROUP_NOTIFICATION_ALL = "GROUP_NOTIFICATION_ALL";
    /**
     * Counter shared by all instances and pre-incremented before each notify, so the first
     * notification gets ID 1 and each later one a new ID, leaving earlier notifications in place
     * instead of replacing them.
     */
    private static int notificationId = 0;
    /**
     * Process-wide visibility flag written by AppLifecycleListener; until the first start event it
     * holds its initial text, which matches neither state, so sendNotification treats the app as
     * not in the foreground.
     */
    public static String INDICATOR_EXTRA_LIFECYCLE = "INDICATOR_EXTRA_LIFECYCLE";

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here so INDICATOR_EXTRA_LIFECYCLE follows the app's visibility.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        DebugUtils.getInstance().v(TAG + ":: onMessageReceived");
        Map<String, String> dataMap = message.getData();
        // Wrapping the data map allows has/get lookups; the values arrive as strings.
        JSONObject dataObject = new JSONObject(dataMap);

        DebugUtils.getInstance().v(TAG + ":: messageObject : " + dataObject);

        // Defaults that remain when a key is missing or parsing stops early; messageActivityPassId
        // alone stays null unless a product ID is found.
        String messageTitle = "";
        String messageBody = "";
        String messageImage = "";
        String messageLink = "";
        String messageEvent = "";
        String messageOrderCode = "";
        String messageActivityName = "";
        String messageActivityPassId = null;

        try {
            // Data keys win over the notification payload; an empty string is used when the
            // key and payload are both absent.
            messageTitle = dataObject.has("message_title") ? dataObject.get("message_title").toString() : message.getNotification() != null ? message.getNotification().getTitle() : "";
            messageBody = dataObject.has("message") ? dataObject.get("message").toString() : message.getNotification() != null ? message.getNotification().getBody() : "";
            messageLink = dataObject.has("message_link") ? dataObject.get("message_link").toString() : "";
            messageEvent = dataObject.has("event") ? dataObject.get("event").toString() : "";
            messageOrderCode = dataObject.has("order_code") ? dataObject.get("order_code").toString() : "";
            messageActivityName = dataObject.has("activity_name") ? dataObject.get("activity_name").toString() : "";

            // Case-sensitive match, unlike the consultation check below; e.g. activity_name
            // "product" with product_id "42" passes "42" as the pass ID, while "Product" passes
            // none.
            if (messageActivityName.equals("product")) {
                messageActivityPassId = dataObject.has("product_id") ? dataObject.get("product_id").toString() : null;
            } else if (messageActivityName.equalsIgnoreCase("doktersiaga_konsul_result") && dataObject.has("konsul_result") && dataObject.has("doktersiaga_invoice_no")) {
                // Consultation results update the open consultation screen instead of posting a notification
                String konsulResult = dataObject.get("konsul_result").toString();
                String invoiceNo = dataObject.get("doktersiaga_invoice_no").toString();
                // Remark is null both when the key is missing and when its value is empty, so the
                // activity sees a single no-remark value.
                String remark = dataObject.has("doktersiaga_remark") && !dataObject.get("doktersiaga_remark").toString().isEmpty() ? dataObject.get("doktersiaga_remark").toString() : null;

                // Only the activity currently tracked by AppUtils is updated; if it is another
                // screen, is finishing, or is null, the result is dropped without any
                // notification.
                BaseActivity activity = AppUtils.getInstance().getCurrentActivity();
                if (activity != null) {
                    // The web view screen receives a fixed true in place of the remark.
                    if (!activity.isFinishing() && activity instanceof DoktersiagaKonsulActivity)
                        ((DoktersiagaKonsulActivity) activity).updateStatus(invoiceNo, konsulResult, remark);
                    else if (!activity.isFinishing() && activity instanceof KonsulWebViewActivity)
                        ((KonsulWebViewActivity) activity).updateStatus(invoiceNo, konsulResult, true);
                }
                // Returning here skips sendNotification. A payload naming this activity but
                // lacking konsul_result or doktersiaga_invoice_no falls through and is posted as a
                // normal notification.
                return;
            }

            if (dataObject.has("image"))
                messageImage = dataObject.get("image").toString();
        } catch (JSONException e) {
            // After a JSON error, fields read before the failure keep their values and the rest
            // stay at their defaults; a notification is still posted.
            e.printStackTrace();
        }

        sendNotification(messageTitle, messageBody, messageEvent, messageOrderCode, messageLink, messageActivityName, messageActivityPassId, messageImage);
    }

    /**
     * messageActivityName must be non-null because it is compared before any null check; the other
     * text arguments may be null or empty and are then left out of the intent.
     */
    public void sendNotification(String messageTitle, String messageBody, String messageEvent, String messageOrderCode, String messageLink, String messageActivityName, String messageActivityPassId, String messageImage) {
        DebugUtils.getInstance().v(TAG + ":: sendNotification");

        Intent intent;
        // Only a visible app with activity "pesan" opens PesanActivity directly, with no extras;
        // every other case goes through SplashActivity carrying the message fields.
        if (INDICATOR_EXTRA_LIFECYCLE.equals("FOREGROUND") && messageActivityName.equals("pesan"))
            intent = new Intent(this, PesanActivity.class);
        else {
            intent = new Intent(this, SplashActivity.class);

            if (messageTitle != null && !messageTitle.isEmpty())
                intent.putExtra("INDICATOR_EXTRA_MESSAGE_TITLE", messageTitle);
            if (messageBody != null && !messageBody.isEmpty())
                intent.putExtra("INDICATOR_EXTRA_MESSAGE_BODY", messageBody);
            if (messageLink != null && !messageLink.isEmpty())
                intent.putExtra("INDICATOR_EXTRA_MESSAGE_LINK", messageLink);
            if (messageEvent != null && !messageEvent.isEmpty())
                intent.putExtra("INDICATOR_EXTRA_MESSAGE_EVENT", messageEvent);
            if (messageOrderCode != null && !messageOrderCode.isEmpty())
                intent.putExtra("INDICATOR_EXTRA_MESSAGE_ORDER_CODE", messageOrderCode);
            if (messageActivityName != null && !messageActivityName.isEmpty())
                intent.putExtra("INDICATOR_EXTRA_ACTIVITY_NAME", messageActivityName);
            if (messageActivityPassId != null && !messageActivityPassId.isEmpty())
                intent.putExtra("INDICATOR_EXTRA_ACTIVITY_PASS_ID", messageActivityPassId);

            // CLEAR_TOP closes activities above an existing SplashActivity in the task instead of
            // stacking another instance on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // A random request code keeps each PendingIntent distinct; with a shared code,
        // FLAG_UPDATE_CURRENT would overwrite an earlier still-visible notification's extras with
        // the latest ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Pharmacy status events are posted silently
        boolean isApotekEvent = messageEvent != null && (messageEvent.equalsIgnoreCase("STATUS_APOTEK_INFO") || messageEvent.equalsIgnoreCase("STATUS_APOTEK_PREPARE"));

        // Builds an android.resource URI from the package name and the raw resource ID of the
        // bundled sound.
        Uri defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.alnolin);

        int iconNotification;
        iconNotification = NotificationUtils.INSTANCE.notificationIconAlias(BaseMessagingService.this);

        Bitmap loadImage = null;
        try {
            // Blocks until Glide has loaded and decoded the image; on ExecutionException or
            // InterruptedException loadImage stays null and the text style is chosen below.
            loadImage = Glide.with(this)
                    .asBitmap()
                    .load(messageImage)
                    .submit().get();
        } catch (ExecutionException | InterruptedException ignored) {
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Pharmacy status events get minimum importance with no sound or vibration; every other
        // event gets high importance with the bundled sound.
        int importance = isApotekEvent ? NotificationManager.IMPORTANCE_MIN : NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_TITLE, importance);
        notificationChannel.setDescription("Channel for app notifications");
        if (isApotekEvent) {
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
        } else {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            notificationChannel.setSound(defaultSoundUri, audioAttributes);
        }
        notificationManager.createNotificationChannel(notificationChannel);

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                .bigPicture(loadImage)
                .bigLargeIcon((Bitmap) null);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(messageBody);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(iconNotification)
                .setLargeIcon(loadImage)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(isApotekEvent ? null : defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setGroup(GROUP_NOTIFICATION_ALL)
                .setPriority(Notification.PRIORITY_HIGH);

        // With an image the big picture style is used; otherwise the expanded view shows the full
        // body text.
        if (loadImage != null) {
            notificationBuilder.setStyle(bigPictureStyle);
        } else {
            notificationBuilder.setStyle(bigTextStyle);
        }

        notificationManager.notify(++notificationId,
                notificationBuilder.build());
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        DebugUtils.getInstance().v(TAG + " :: onNewToken firebase : " + s);

        // Sends the refreshed token within this process only; a receiver registered for
        // ACTION_UPDATE_FIREBASE_TOKEN reads it from INDICATOR_EXTRA_FIREBASE_TOKEN.
        Intent intent = new Intent("ACTION_UPDATE_FIREBASE_TOKEN");
        intent.putExtra("INDICATOR_EXTRA_FIREBASE_TOKEN", s);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDeletedMessages() {
        // Messages dropped by the server are not fetched again here; only the base handling runs.
        super.onDeletedMessages();
    }
}
