/*
 * Checks and requests Android runtime permissions. The target is passed as a plain Object and can
 * be an Activity, an AndroidX Fragment or a platform Fragment. A caller checks with
 * hasPermissions, then calls requestPermissions, which either asks the object to show a rationale
 * or starts the system request. The object's own result handler is expected to pass the system
 * result to onRequestPermissionsResult, which splits it into granted and denied lists for a
 * PermissionCallbacks implementation. No state is kept between calls.
 */
package com.alnolin.android.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * Returns true only when every listed permission is granted, stopping at the first one that is
     * not; with no permissions the loop never runs and the result is true.
     */
    public static boolean hasPermissions(Context context,String... permissions){
        for (String val: permissions){
            if (ContextCompat.checkSelfPermission(context, val) != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Object object, int requestCode, String... permissions){
        // The rationale flags are OR-ed, so a single permission that needs a rationale diverts the
        // whole request.
        boolean onDeny = false;
        for (String val: permissions) {
            onDeny |= shouldShowRequestPermissionRationale(object,val);
        }

        if (onDeny){
            // The rationale callback needs both an attached activity and a callbacks
            // implementation; without either, the method still returns here and no system request
            // is made.
            if (getActivity(object) != null && object instanceof PermissionCallbacks) {
                ((PermissionCallbacks) object).onShowPermissionRationale();
            }
            return;
        }

        executePermissionsRequest(object,permissions,requestCode);
    }

    /**
     * True as soon as one permission in the list counts as permanently denied; an empty list gives
     * false.
     */
    public static boolean somePermissionPermanentlyDenied(Object object,List<String> perms) {
        for (String val : perms) {
            if(permissionPermanentlyDenied(object,val)){
                return true;
            }
        }
        return false;
    }

    public static boolean permissionPermanentlyDenied(Object object,String objectPermission) {
        // This is only the inverse of the rationale flag, so for an object that is neither an
        // Activity nor a Fragment the check gives false and this reports true.
        return !shouldShowRequestPermissionRationale(object,objectPermission);
    }

    /**
     * Interface
     * */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onShowPermissionPermanentDeny();
        void onShowPermissionRationale();
        void onPermissionsGranted(int requestCode, List<String> perms);
        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * A permission goes to the granted list only when a matching result exists and equals
     * PERMISSION_GRANTED, so a result array shorter than the permissions array counts the extra
     * permissions as denied. For permissions [A, B] and results [GRANTED, DENIED],
     * onPermissionsDenied gets [B] and onPermissionsGranted is not called.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults,Object object) {

        ArrayList<String> permissionGranted = new ArrayList<>();
        ArrayList<String> permissionDenied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted.add(perm);
            } else {
                permissionDenied.add(perm);
            }
        }

        if (object instanceof PermissionCallbacks){
            if(!permissionDenied.isEmpty()){
                ((PermissionCallbacks)object).onPermissionsDenied(requestCode, permissionDenied);
                return;
            }
            ((PermissionCallbacks)object).onPermissionsGranted(requestCode,permissionGranted);
        }
    }

    /**
     * Shared by requestPermissions and permissionPermanentlyDenied; any other object type yields
     * false.
     */
    private static boolean shouldShowRequestPermissionRationale(Object object, String perm) {
        if (object instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale(((Activity) object), perm);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(perm);
        } else if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).shouldShowRequestPermissionRationale(perm);
        } else {
            return false;
        }
    }

    /**
     * Objects of any other type are ignored, so no request is sent and no result comes back.
     */
    public static void executePermissionsRequest(Object object, String[] perms, int requestCode) {
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions(((Activity) object), perms, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).requestPermissions(perms, requestCode);
        }
    }

    /**
     * Returns null for an unsupported object and, for a fragment, whatever its getActivity gives,
     * which is null while it is detached.
     */
    private static Activity getActivity(Object object) {
        if (object instanceof Activity) {
            return ((Activity) object);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        } else if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).getActivity();
        }
        return null;
    }

}
