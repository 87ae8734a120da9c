/*
 * Keeps the user on a location-access screen until they either grant fine-location permission or
 * continue without it, then hands off to MenuActivity. onCreate wires the two buttons and, if the
 * GPS provider is off, shows a dialog linking to system location settings. Tapping the on button
 * sets isNyala to "true" and either proceeds or requests the permission. onResume repeats that
 * check while isNyala is "true" and location is enabled: a plain denial resets the flag, and a
 * blocked permission gets a dialog leading to app settings.
 */
package com.alnolin.android.pilih.apotek;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.DebugUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AccessLocationAlert extends ApiSupportedActivity {

    public LocationManager mLocationManager;
    public Button onLocation, offLocation;
    /**
     * Null until a button tap; onResume acts only when it equals "true", and a plain denial puts
     * it back to null.
     */
    public String isNyala = null;

    public static final int GRANTED = 0;
    public static final int DENIED = -1;
    public static final int BLOCKED_OR_NEVER_ASKED= -2;
    /**
     * Set only by the blocked branch of onResume, and dismissed on either GRANTED path before the
     * activity moves on.
     */
    public AlertDialog alertPermission;

    @IntDef({GRANTED, DENIED, BLOCKED_OR_NEVER_ASKED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionStatus{}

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

    /**
     * Accepts either fine or coarse location, so a coarse-only grant also passes here. NEW_TASK
     * with CLEAR_TOP plus finish() removes this screen from the back stack. If neither permission
     * is held, or anything throws, the activity stays open.
     */
    private void onLocationPermissionGranted() {

        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(act(), MenuActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        } catch(Exception e) {
            e.getMessage();
        }
    }

    // Not granted and no rationale to show means the user blocked it or was never asked
    @PermissionStatus
    public static int getPermissionStatus(@NonNull Activity activity, @NonNull String permission) {
        // Defaults to GRANTED (0); not granted with rationale true returns DENIED (-1), not
        // granted with rationale false returns BLOCKED_OR_NEVER_ASKED (-2).
        int permissionStatus = GRANTED;

        if(ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

            if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                permissionStatus = BLOCKED_OR_NEVER_ASKED;
            }else{
                permissionStatus = DENIED;
            }
        }
        return permissionStatus;
    }

    /**
     * Empty body without super, so the back key does nothing and the user must leave through a
     * button or the permission flow.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.access_location_alert);
        DebugUtils.getInstance().v("onCreate: AccessLocationAlert");

        onLocation = (Button) findViewById(R.id.on_location);
        offLocation = (Button) findViewById(R.id.off_location);
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Only the GPS provider is tested, so a device with just network location enabled still
        // gets this dialog; Cancel only closes it.
        if (!mLocationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {

            DebugUtils.getInstance().v(getTag(), "Get location permission off");
            AlertDialog.Builder builder = new AlertDialog.Builder(act());
            builder.setTitle("Enable Location");
            builder.setMessage("Your locations setting is not enabled. " +
                    "Please enabled it in settings menu.");
            builder.setPositiveButton("Location Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }

        onLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before requesting so that the next onResume, after the permission prompt or
                // a settings screen, re-checks the status.
                isNyala = "true";

                DebugUtils.getInstance().v(getTag(), "Get location permission " + getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION));
                // Every status other than GRANTED leads to the same request with request code 1;
                // the blocked-permission prompt is left to onResume.
                if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == GRANTED) {
                    if (alertPermission != null) alertPermission.dismiss();

                    onLocationPermissionGranted();

                } else if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == DENIED) {
                    ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                } else if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == BLOCKED_OR_NEVER_ASKED) {
                    ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                } else {
                    ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                }
            }
        });

        offLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path skips the permission check and always passes the string "true" under
                // INDICATOR_LOCATION_ON.
                isNyala = "true";

                Intent intent = new Intent(act(),MenuActivity.class);
                intent.putExtra("INDICATOR_LOCATION_ON", isNyala);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped on the first resume after onCreate and after a plain denial, because isNyala is
        // null then; location must also be enabled.
        if (isNyala != null) {
            if (isNyala.equals("true") && isLocationEnabled()) {
                DebugUtils.getInstance().v(getTag(), "Get location permission " + getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION));
                if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == GRANTED) {
                    if (alertPermission != null) alertPermission.dismiss();

                    onLocationPermissionGranted();

                } else if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == DENIED) {
                    // Declined in the system dialog: wait for the next button tap before asking again.
                    isNyala = null;
                } else if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == BLOCKED_OR_NEVER_ASKED) {
                    // Kept in alertPermission so a later GRANTED pass, after the user enables the
                    // permission in app settings, can dismiss it; back and outside taps cannot
                    // cancel it.
                    alertPermission = new AlertDialog.Builder(act())
                            .setTitle(Html.fromHtml("<b>AlnoLin belum dapat izin akses lokasi</b>"))
                            .setMessage(getString(R.string.map_deny))
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent();
                                    i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A package-scheme URI built from this app's package name
                                    // opens the app's own details page, where the permission can
                                    // be switched on.
                                    i.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(i);
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                }
            }
        }
    }

    public void showButton()
    {
        offLocation.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike onLocationPermissionGranted, this checks no permission and does not finish this
     * activity.
     */
    public void toMenuActivity(){
        Intent i = new Intent(act(), MenuActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

}
