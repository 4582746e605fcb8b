/*
 * A permission-request contract with three steps. a builds the request intent carrying the
 * permission names. b answers at once when nothing is asked or every permission is already held,
 * and otherwise returns null so the caller launches that intent. c turns the returned intent into
 * a map from permission name to whether it was granted.
 */
package d;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * A contract that handles multiple permission requests.
 */
public final class b_2 extends a_2<String[], Map<String, Boolean>> {
    @Override
    public final Intent a(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    @Override
    public final Object c(Intent intent, int resultCode) {
        // -1 is Activity.RESULT_OK, and any other code, such as a cancel, yields an empty map.
        if (resultCode != -1) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }

        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return MapsKt.emptyMap();
        }

        // Create a list of Booleans in the same order as the grantResults
        List<Boolean> mappedGrantResults = new ArrayList<>(grantResults.length);
        for (int result : grantResults) {
            // 0 is PackageManager.PERMISSION_GRANTED, so a denied result of -1 becomes false.
            mappedGrantResults.add(result == 0);
        }

        // Drop the nulls, if there are any
        List<String> filteredPermissions = new ArrayList<>();
        // Nulls are removed before pairing, so names {A, null, C} with results {true, false, true}
        // pair A with true and C with false.
        for (String permission : permissions) {
            if (permission != null) {
                filteredPermissions.add(permission);
            }
        }

        Iterator<String> permissionsIt = filteredPermissions.iterator();
        Iterator<Boolean> grantResultsIt = mappedGrantResults.iterator();

        ArrayList<Pair<String, Boolean>> zipped = new ArrayList<Pair<String, Boolean>>(Math.min(filteredPermissions.size(), mappedGrantResults.size()));
        // Pairing stops at the shorter list, so extra names or extra results are dropped.
        while (permissionsIt.hasNext() && grantResultsIt.hasNext()) {
            String obj1 = permissionsIt.next();
            Boolean obj2 = grantResultsIt.next();
            zipped.add(new Pair<String, Boolean>(obj1, obj2));
        }

        // The map keeps pair order, and a repeated permission keeps its last result.
        return MapsKt.toMap(zipped);
    }

    @Override
    public final a_2.a_3 b(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        // An empty request resolves at once with an empty map, and no activity is started.
        if (permissions.length == 0) {
            return new a_2.a_3<>(MapsKt.emptyMap());
        }
        boolean allGranted = true;
        for (String perm : permissions) {
            // The loop stops at the first permission not held, and one such permission makes b
            // return null.
            if (ContextCompat.checkSelfPermission(context, perm) != 0) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            // mapCapacity sizes the table so it never rehashes; 3 permissions give 3/0.75+1 = 5,
            // which is then raised to the minimum of 16.
            int capacity = MapsKt.mapCapacity(permissions.length);
            Map<String, Boolean> map = new LinkedHashMap<String, Boolean>(capacity < 16 ? 16 : capacity);
            for (String p : permissions) {
                // Duplicate names collapse into one key.
                map.put(p, true);
            }
            return new a_2.a_3<>(map);
        }
        return null;
    }
}
