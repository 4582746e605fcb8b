/*
 * Checks the results of calls on b_2 and c_2 against real intents and a Robolectric activity. The
 * cases are a permission result intent turned into granted flags, an immediate answer when every
 * permission is already held, and a result code paired with its intent.
 */
package d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String SMS = "android.permission.READ_SMS";

    @Test
    public void permissionsContractMapsGrantResults() {
        b_2 contract = new b_2();
        // The grant results 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED;
        // with a null in the request, the test expects them to pair with CAMERA and SMS in order.
        Intent result = contract.a(null, new String[] {CAMERA, null, SMS})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1});
        Map<String, Boolean> expected = new LinkedHashMap<>();
        expected.put(CAMERA, true);
        expected.put(SMS, false);
        // -1 is Activity.RESULT_OK; Map equality ignores the LinkedHashMap's order.
        assertEquals(expected, contract.c(result, -1));
        // 0 is Activity.RESULT_CANCELED, for which an empty map is expected.
        assertEquals(Collections.emptyMap(), contract.c(result, 0));
    }

    @Test
    public void permissionsContractAnswersAtOnceOnlyWhenAllGranted() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        b_2 contract = new b_2();
        // Null is expected while neither permission is granted; after both are granted, the
        // duplicated CAMERA request is expected to give a single entry in field a.
        assertNull(contract.b(activity, new String[] {CAMERA, SMS}));
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, SMS);
        assertEquals(Collections.singletonMap(CAMERA, true), contract.b(activity, new String[] {CAMERA, CAMERA}).a);
    }

    @Test
    public void activityContractWrapsCodeAndIntent() {
        Intent data = new Intent("x");
        // The same Intent instance is expected back, along with the code 7.
        ActivityResult result = (ActivityResult) new c_2().c(data, 7);
        assertEquals(7, result.getResultCode());
        assertSame(data, result.getData());
    }
}
