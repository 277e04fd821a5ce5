/*
 * Checks and requests runtime permissions from the fixed requestPermissions list, which holds only
 * the camera permission, and reports success through the PermissionGrant callback. A caller starts
 * with requestPermission, passing an index into that list, or with requestMultiPermissions, which
 * uses code 100. It must then forward the activity's permission result to requestPermissionsResult
 * with the same code. That method either fires the callback or shows a dialog that leads to the
 * app's settings page. Rationale and result dialogs take their text from R.array.permissions at
 * the same index, so that array must line up with requestPermissions.
 */
package com.kernal.smartvision.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.kernal.smartvision.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限管理类
 */
public class PermissionUtils {
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Order matters here: a single request's requestCode is an index into this array, so with one
     * entry only code 0 is accepted.
     */
    private static final String[] requestPermissions = {PERMISSION_CAMERA};
    /**
     * This fixed code for the batch request keeps it apart from single-request codes, which are
     * small array indexes; requestPermissionsResult tests for it first.
     */
    public static final int CODE_MULTI_PERMISSION = 100;
    public static void requestPermission(final Activity activity, final int requestCode, PermissionGrant permissionGrant){
        if(activity == null){
            return;
        }
        // Codes outside the array are dropped with no callback and no prompt, e.g. 1 or -1 with
        // the current one-entry list.
        if(requestCode <0 || requestCode >= requestPermissions.length){
            return;
        }
        String requestPermission = requestPermissions[requestCode];
        int checkSelfPermission = 0;
        // If the check throws a RuntimeException, a toast is shown and the request ends without
        // calling back.
        try {
            checkSelfPermission = ActivityCompat.checkSelfPermission(activity, requestPermission);
        }catch (RuntimeException e){
            Toast.makeText(activity,"please open this permission",Toast.LENGTH_SHORT).show();
            return;
        }
        if(checkSelfPermission == PackageManager.PERMISSION_GRANTED){
            permissionGrant.onPermissionGranted(requestCode);
        }else {
            // This is true only after an earlier refusal without "don't ask again", so the user
            // first sees an explanation dialog; otherwise the system prompt appears directly.
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity,requestPermission)){
                shouldShowRationale(activity,requestCode,requestPermission);
            }else {//request
                ActivityCompat.requestPermissions(activity,new String[]{requestPermission},requestCode);
            }
        }
    }
    public static void requestMultiPermissions(Activity activity, PermissionGrant permissionGrant) {
        // Makes two passes over the same list: false collects denied permissions with no rationale
        // due, and true collects those refused before. A null from either pass means a permission
        // check threw.
        List<String> noGrantedPermission = getNoGrantedPermission(activity, false);
        List<String> shouldRationalePermissions = getNoGrantedPermission(activity, true);
        if (noGrantedPermission == null || shouldRationalePermissions == null){
            return;
        }
        // The first group is requested ahead of the second, so the second group is only reached by
        // a later call; both batches use code 100.
        if (noGrantedPermission.size() > 0){
            //request
            ActivityCompat.requestPermissions(activity, noGrantedPermission.toArray(new String[noGrantedPermission.size()]),CODE_MULTI_PERMISSION);
        }else if (shouldRationalePermissions.size() > 0){
            //request
            ActivityCompat.requestPermissions(activity, shouldRationalePermissions.toArray(new String[shouldRationalePermissions.size()]),CODE_MULTI_PERMISSION);
        }else {
            // Reached only when no permission in the list is missing.
            permissionGrant.onPermissionGranted(CODE_MULTI_PERMISSION);
        }
    }
    private static void shouldShowRationale(final Activity activity, final int requestCode, final String requestPermission) {
        // Index requestCode must also exist in R.array.permissions, or this throws
        // ArrayIndexOutOfBoundsException.
        String rationale = "Rationale: " + activity.getResources().getStringArray(R.array.permissions)[requestCode];
        showMessageOKCancel(activity, rationale, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The system prompt follows only OK; Cancel just closes the dialog and the
                // callback never fires.
                ActivityCompat.requestPermissions(activity,new String[]{requestPermission},requestCode);
            }
        });
    }
    private static void showMessageOKCancel(Activity activity,String message, DialogInterface.OnClickListener onClickListener){
        try {
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton("OK",onClickListener)
                    .setNegativeButton("Cancel",null)
                    .create()
                    .show();
        } catch (Exception e) {
            // A failure to build or show the dialog is only logged, so no prompt appears and
            // nothing calls back.
            e.printStackTrace();
        }
    }
    /**
     * Reads grantResult by the index of permissions, so both arrays must be the same length. Empty
     * arrays (an interrupted request) lead to the settings prompt, as a refusal does.
     */
    private static void requestMultiResult(Activity activity,String[] permissions,int[] grantResult,PermissionGrant permissionGrant){
        if(activity == null){
            return;
        }
        Map<String,Integer> perms = new HashMap<>();
        ArrayList<String> notGranted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++){
            perms.put(permissions[i],grantResult[i]);
            if (grantResult[i] != PackageManager.PERMISSION_GRANTED){
                notGranted.add(permissions[i]);
            }
        }
        // The code passed on is the literal 100, the same value as CODE_MULTI_PERMISSION.
        if (notGranted.size() == 0 && grantResult.length > 0){
            permissionGrant.onPermissionGranted(100);
        }else {
            openSettingActivity(activity,"those permission need granted!");
        }

    }
    public static void requestPermissionsResult(Activity activity,int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults,PermissionGrant permissionGrant){
        if(activity == null){
            return ;
        }
        // Batch results go to requestMultiResult whatever their length; any other code is treated
        // as a single-permission index.
        if(requestCode == CODE_MULTI_PERMISSION){
            requestMultiResult(activity,permissions,grantResults,permissionGrant);
            return;
        }
        // A single request must come back with exactly one entry and that entry must be granted;
        // any other shape falls through to the settings prompt.
        if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            permissionGrant.onPermissionGranted(requestCode);
        }else {
            // Uses the same index lookup as the rationale text, so requestCode must also be valid
            // for R.array.permissions.
            String tip = "Result" + activity.getResources().getStringArray(R.array.permissions)[requestCode];
            openSettingActivity(activity,tip);
        }
    }
    private static void openSettingActivity(final Activity activity, String message){
        showMessageOKCancel(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // OK opens this app's details page in the system settings, addressed by a URI of
                // the form package:<this app's package name>, where the user can grant the
                // permission by hand.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package",activity.getPackageName(),null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });
    }
    /**
     * 获取没有授予的权限
     */
    public static ArrayList<String> getNoGrantedPermission(Activity activity, boolean isShouldRationale) {
        // Returns null if any check throws, otherwise a list that may be empty; a granted
        // permission never appears in either mode.
        ArrayList<String> permissions = new ArrayList<>();
        for (String requestPermission : requestPermissions) {
            int checkSelfPermission;
            try {
                checkSelfPermission = ActivityCompat.checkSelfPermission(activity, requestPermission);
            } catch (RuntimeException e) {
                Toast.makeText(activity, "please open those permission", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                //只是被拒绝了权限申请
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, requestPermission)) {
                    if (isShouldRationale) {
                        permissions.add(requestPermission);
                    }
                } else {
                    if (!isShouldRationale) {
                        permissions.add(requestPermission);
                    }
                }
            }
        }

        return permissions;
    }
    public interface PermissionGrant {
        /**
         * Receives the request code that succeeded: a single-request index, or 100 for the batch.
         */
        void onPermissionGranted(int requestCode);
    }
}
