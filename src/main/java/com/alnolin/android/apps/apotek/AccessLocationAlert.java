/*
 * Gates entry to MenuActivity on location access. On creation it warns with a dialog when the GPS
 * provider is off. One button checks or requests fine-location permission, and the other goes
 * straight to MenuActivity. A button tap sets isNyala to "true", and onResume acts only on that
 * flag, so returning from the system permission dialog or a settings screen re-checks the status.
 * The flow then proceeds, clears the flag, or points the user to the app's details settings.
 */
package com.alnolin.android.apps.apotek;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import androidx.annotation.IntDef;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.tools.DebugUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AccessLocationAlert extends ApiSupportedActivity {

    /**
     * Source-only annotation that lets lint check that ints passed or returned as a permission
     * status are one of the three constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({GRANTED, DENIED, BLOCKED_OR_NEVER_ASKED})
    public @interface PermissionStatus {
    }

    public static final int GRANTED = 0;
    public static final int DENIED = -1;
    public static final int BLOCKED_OR_NEVER_ASKED = -2;
    /**
     * Combines the grant check with the rationale flag. Not granted with no rationale to show
     * counts as BLOCKED_OR_NEVER_ASKED, which covers both a permission never requested and one the
     * user chose not to be asked about again. Not granted with a rationale to show means an
     * earlier plain denial.
     */
    @PermissionStatus
    public static int getPermissionStatus(Activity activity, String androidPermissionName) {
        if (ContextCompat.checkSelfPermission(activity, androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, androidPermissionName)) {
                return BLOCKED_OR_NEVER_ASKED;
            }
            return DENIED;
        }
        return GRANTED;
    }

    Button onLocation, offLocation;
    /**
     * Holds "true" after either button tap and null otherwise; onResume reacts only while it holds
     * "true", and resets it to null after a denial.
     */
    String isNyala;
    LocationManager mLocationManager;
    /**
     * Kept as a field so a later grant, from either the button or onResume, can dismiss the
     * blocked-permission dialog.
     */
    AlertDialog alertPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.access_location_alert);

        DebugUtils.getInstance().v("onCreate: AccessLocationAlert");

        onLocation = (Button)findViewById(R.id.on_location);
        offLocation = (Button)findViewById(R.id.off_location);

        //showing alert location turned off
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with only network location enabled still
        // sees this dialog.
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            DebugUtils.getInstance().v(getTag(), "Get location permission off");
            AlertDialog.Builder builder = new AlertDialog.Builder(act());
            builder.setTitle("Enable Location");
            builder.setMessage("Your locations setting is not enabled. Please enabled it in settings menu.");
            builder.setPositiveButton("Location Settings", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // When the user comes back from the settings screen, onResume runs, but it
                    // does nothing until a button has set isNyala.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
        onLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNyala="true";
                DebugUtils.getInstance().v(getTag(), "Get location permission "+getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION));
                // The status is read again for each branch; on GRANTED any blocked-permission
                // dialog left over from onResume is dismissed before moving on.
                if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == GRANTED) {
                    if (alertPermission != null)    alertPermission.dismiss();
                    onLocationPermissionGranted();
                } else if(getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == DENIED){
                    // Uses request code 1. After the system dialog closes, onResume runs again
                    // and, with isNyala now "true", re-checks the status to decide the next step.
                    ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1);
                } else if(getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == BLOCKED_OR_NEVER_ASKED){
                    ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1);
                } else {
                    ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1);
                }
            }
        });

        offLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNyala="true";
                Intent i = new Intent(act(), MenuActivity.class);
                // MenuActivity receives the flag as the string "true" under INDICATOR_LOCATION_ON.
                i.putExtra("INDICATOR_LOCATION_ON", isNyala);
                // CLEAR_TOP removes any activities above an existing MenuActivity in the task, and
                // finish() then drops this screen as well.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. The null check keeps it
        // idle until a button tap, and isLocationEnabled must also report true.
        if (isNyala != null && isNyala.equals("true") && isLocationEnabled(this)){
            DebugUtils.getInstance().v(getTag(), "Get location permission "+getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION));
            if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == GRANTED) {
                if (alertPermission != null)    alertPermission.dismiss();
                onLocationPermissionGranted();
            } else if(getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == DENIED){
                // Declined in the system dialog: wait for the next button tap before asking again.
                isNyala = null;
            } else if(getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == BLOCKED_OR_NEVER_ASKED){
                // A non-cancelable dialog whose only button opens this app's details settings
                // page, where the permission can be granted by hand; on return onResume checks
                // again.
                alertPermission = new AlertDialog.Builder(act())
                        .setTitle(Html.fromHtml("<b>AlnoLin belum dapat izin akses lokasi</b>"))
                        .setMessage(getString(R.string.map_deny))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package-scheme URI tells the settings screen which app's
                                // details to show.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }).setCancelable(false)
                        .show();
            } else {
                ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }

    public void showButton()
    {
        offLocation.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the other routes to MenuActivity, this one leaves the current activity running.
     */
    public void toMenuActivity()
    {
        Intent i = new Intent(act(), MenuActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }


    private void onLocationPermissionGranted() {
        try {
            // Either fine or coarse permission is enough, so this passes when only approximate
            // location is granted; otherwise the user stays on this screen.
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED  || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                Intent i = new Intent(act(), MenuActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        }catch (Exception e){
            e.getMessage();
        }


    }

    /**
     * Builds a non-cancelable GPS prompt; Yes opens the location source settings and No just
     * closes the dialog.
     */
    private void OnGPS() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Enable GPS").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
