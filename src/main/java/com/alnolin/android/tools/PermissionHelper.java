package com.alnolin.android.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Arrays;

/**
 * Runs one permission request for an activity. The results go to callbacks when it implements
 * PermissionUtil.PermissionCallbacks: granted, or a rationale / permanent-deny prompt whose Ok
 * comes back through onRationaleOk.
 */
public class PermissionHelper {
    private final Activity activity;
    private final Object callbacks;
    private int requestCodePermission;
    private int requestCodeSetting;
    private String[] permissions;

    public PermissionHelper(Activity activity, Object callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public PermissionHelper setRequestCodePermission(int requestCodePermission) {
        this.requestCodePermission = requestCodePermission;
        return this;
    }

    public PermissionHelper setRequestCodeSetting(int requestCodeSetting) {
        this.requestCodeSetting = requestCodeSetting;
        return this;
    }

    public PermissionHelper setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Reports granted at once when every permission is held, otherwise asks for them.
     */
    public void init() {
        if (PermissionUtil.hasPermissions(activity, permissions)) {
            granted();
        } else {
            PermissionUtil.requestPermissions(callbacks, requestCodePermission, permissions);
        }
    }

    public void onRequestPermissionsResult(int[] grantResults) {
        PermissionUtil.onRequestPermissionsResult(requestCodePermission, permissions, grantResults, callbacks);
    }

    /**
     * After a denial: the settings prompt when the system will not ask again, else the rationale.
     */
    public void denied() {
        if (!(callbacks instanceof PermissionUtil.PermissionCallbacks))
            return;

        if (PermissionUtil.somePermissionPermanentlyDenied(callbacks, Arrays.asList(permissions))) {
            ((PermissionUtil.PermissionCallbacks) callbacks).onShowPermissionPermanentDeny();
        } else {
            ((PermissionUtil.PermissionCallbacks) callbacks).onShowPermissionRationale();
        }
    }

    /**
     * Ok on the prompt: the app's settings screen (result under requestCodeSetting) after a
     * permanent deny, else the request again.
     */
    public void onRationaleOk(boolean isPermanentDeny) {
        if (isPermanentDeny) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, requestCodeSetting);
        } else {
            PermissionUtil.executePermissionsRequest(callbacks, permissions, requestCodePermission);
        }
    }

    /**
     * Back from the settings screen: granted if the permissions are now held.
     */
    public void fromSetting() {
        if (PermissionUtil.hasPermissions(activity, permissions))
            granted();
    }

    private void granted() {
        if (callbacks instanceof PermissionUtil.PermissionCallbacks)
            ((PermissionUtil.PermissionCallbacks) callbacks).onPermissionsGranted(requestCodePermission, Arrays.asList(permissions));
    }
}
