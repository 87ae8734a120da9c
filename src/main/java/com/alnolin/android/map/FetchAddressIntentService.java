/*
 * Background service that turns a Location into an address with the platform Geocoder and sends
 * the outcome back through a ResultReceiver supplied by the caller. onHandleIntent reads the
 * receiver and location from the intent extras, asks the geocoder for at most one address, and
 * passes either an error key with code 0 or the joined address lines with code 1 to
 * deliverResultToReceiver. The receiver field is shared state: it is overwritten for each intent
 * and must be set before any delivery. On Android O and later, onCreate and onStartCommand both
 * put the service in the foreground with a blank notification.
 */
package com.alnolin.android.map;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FetchAddressIntentService extends IntentService {
	
	public static final String TAG = "FetchAddressIS";

	public ResultReceiver receiver;
    
    public FetchAddressIntentService() {
        super(TAG);
    }

    /**
     * Packs the message and the Address parcel under fixed keys, plus the sub-locality, locality
     * and first address line when an address exists; failure cases pass null, so only the message
     * and a null parcel are sent. Any exception while building or sending is printed and
     * swallowed, so the caller then receives nothing.
     */
    private void deliverResultToReceiver(int resultCode, String message, Address address) {
        try {
            
            Bundle bundle = new Bundle();
            bundle.putString("MAP_API_RESULT_DATA_KEY", message);
            bundle.putParcelable("MAP_API_LOCATION_DATA_FULL", address);
            if (address != null) {
                bundle.putString("MAP_API_LOCATION_DATA_AREA", address.getSubLocality());
                bundle.putString("MAP_API_LOCATION_DATA_CITY", address.getLocality());
                bundle.putString("MAP_API_LOCATION_DATA_STREET", address.getAddressLine(0));
            }
            receiver.send(resultCode, bundle);
        }
        catch(Exception e) {
        	e.printStackTrace();
        }
    }
    
    private static final String NOTIFICATION_CHANNEL_ID = "alnolin_channel_01";
    /**
     * Does nothing below Android O. The channel is created before the notification that names it,
     * and startForeground uses id 1 with an empty title and text.
     */
    private void startForegroundForBugFix() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, 
					"AlnoLin main channel", NotificationManager.IMPORTANCE_DEFAULT);	        
	        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	        if (notificationManager != null) {
	          notificationManager.createNotificationChannel(notificationChannel);
	        }
	        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, 
	        		NOTIFICATION_CHANNEL_ID);
	        notificationBuilder.setContentTitle("");
	        notificationBuilder.setContentText("");
	        startForeground(1, notificationBuilder.build());
	    }    	
    }

    @Override
    public void onCreate() {
       super.onCreate();
       startForegroundForBugFix();
    }
        
    @Override
    public void onHandleIntent(Intent intent) {
        // Stays empty unless a geocoder exception or the empty-result check fills it, which is how
        // the later branch tells an exception from a plain miss.
        String errorMessage = "";

        receiver = intent.getParcelableExtra("MAP_API_RECEIVER");

        // Check if receiver was properly registered.
        if (receiver == null) {
            DebugUtils.getInstance().v(TAG + ":: No receiver received. There is nowhere to send the results.");
            return;
        }
        
        Location location = intent.getParcelableExtra("MAP_API_LOCATION_DATA_EXTRA");

        if (location == null) {
            errorMessage = "no_location_data_provided";
            DebugUtils.getInstance().v(TAG + ":: " + errorMessage);
            deliverResultToReceiver(0, errorMessage, null);
            return;
        }

        DebugUtils.getInstance().v(TAG + ":: onHandleIntent: " + location.getLatitude() + " | " + location.getLongitude());
        
        Geocoder geocoder = new Geocoder(this, AppUtils.getInstance().getLocale());

        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    // Get just a single address.
                    1);
            DebugUtils.getInstance().v(TAG + ":: onHandleIntent: geocoder.getfromlocation " + (addresses == null ? 0 : addresses.size()));            
            
        } catch (IOException ioException) {
            errorMessage = "service_not_available";
            DebugUtils.getInstance().v(TAG + ":: error map ini " + errorMessage + ": " + ioException.getMessage());
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = "invalid_lat_long_used";
            DebugUtils.getInstance().v(TAG + ":: " + errorMessage + ". " + "Latitude = " + location.getLatitude() +
                    ", Longitude = " + location.getLongitude() + ": " + illegalArgumentException.getMessage());
        }
      
        // An exception leaves addresses null, so its key (service_not_available or
        // invalid_lat_long_used) is kept; only a call that found no address gets no_address_found.
        // Both cases report code 0.
        if (addresses == null || addresses.size() == 0) {
            if (errorMessage.isEmpty()) {
                errorMessage = "no_address_found";
                DebugUtils.getInstance().v(TAG + ":: " + errorMessage);
            }
            deliverResultToReceiver(0, errorMessage, null);
        } else {
            DebugUtils.getInstance().v(TAG + ":: address found size " + addresses.size());
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // The upper bound is inclusive: lines "A" and "B" (max index 1) become "A, B", and an
            // address with no lines (max index -1) sends an empty message with code 1.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            
            deliverResultToReceiver(1,
                    TextUtils.join(", ", addressFragments), address);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	// Repeated on each start request, so the foreground call happens again before the
    	// superclass queues the intent for onHandleIntent.
    	startForegroundForBugFix();
    	return super.onStartCommand(intent, flags, startId);
    }

}
