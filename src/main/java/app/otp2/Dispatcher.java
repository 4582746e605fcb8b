/*
 * Implements several unrelated callback interfaces in one class. Only apply and create branch on
 * kind; the dialog, failure, authenticate and extract handlers ignore it. As an event-store query
 * function, apply either runs the transport-context query on a database or reduces a cursor to a
 * long, a flag, a concatenated byte array or a nullable long. As a component factory, create
 * builds either a Firebase Installations component or the user agent publisher from the container.
 */
package app.otp2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import app.mapper.ContextMapper;

import utils.DebugLog;

import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import app.eventstore.EventStore;

import com.google.android.gms.tasks.OnFailureListener;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

public final class Dispatcher implements OnFailureListener, AbstractDialog.OnClickListener, EventStore.QueryFunction, LibraryVersionComponent.VersionExtractor<Context>, Authenticator, ComponentFactory {
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog whichever button was pressed.
        dialog.dismiss();
    }

    @Override
    public void onFailure(Exception e) {
        // Only logs that the SMS retriever task failed; the exception itself is not recorded or
        // rethrown.
        DebugLog.printDebugLog("SmsRetrieverClient task = ", "FAILURE");
    }


    @Override
    public Request authenticate(Route route, Response response) throws java.io.IOException {
        // OkHttp's NONE authenticator returns null, so a challenge is never answered with
        // credentials and the request is not retried.
        return Authenticator.NONE.authenticate(route, response);
    }

    @Override
    public String extract(Context context) {

        int sdkVersion = Build.VERSION.SDK_INT;
        // Stays empty when none of the checked features is present, as on an ordinary phone or
        // tablet.
        String deviceType = "";

        // Checks run in order and the first match wins. Automotive and embedded are checked only
        // from API 23 and API 26, the levels at which those feature constants exist.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            deviceType = "tv";
        } else if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            deviceType = "watch";
        } else if (sdkVersion >= Build.VERSION_CODES.M &&
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            deviceType = "auto";
        } else if (sdkVersion >= Build.VERSION_CODES.O &&
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
            deviceType = "embedded";
        }

        return deviceType;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 3: {
                SQLiteDatabase database = (SQLiteDatabase) o;
                // The join with distinct returns each transport context that has at least one
                // event exactly once, and ContextMapper(1) maps those rows.
                return EventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new ContextMapper(1));
            }
            case 4: {
                Cursor cursor = (Cursor) o;
                // First column of the first row, or 0 when the cursor is empty.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
            }
            case 5: {
                Cursor cursor = (Cursor) o;
                // True when the query returned any row; the cursor position is not moved.
                return cursor.getCount() > 0;
            }
            case 6: {
                // Concatenates the blob of every row into one array
                Cursor cursor = (Cursor) o;
                List<byte[]> chunks = new ArrayList<>();
                int totalLength = 0;
                // The first pass collects blobs and sums their lengths so the result is allocated
                // once. For example, blobs of 3 and 5 bytes give an 8-byte array with the second
                // blob starting at offset 3. An empty cursor gives a zero-length array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int offset = 0;
                for (int i = 0; i < chunks.size(); i++) {
                    byte[] chunk = chunks.get(i);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            }
            default: {
                Cursor cursor = (Cursor) o;
                // Handles every kind except 3 to 6. Unlike kind 4, an empty cursor yields null
                // rather than 0.
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
        }
    }


    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            case 0: {
                // Uses the factory of the first component in the registrar's list to build it from
                // this container.
                return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(container);
            }
            default: {
                // The user agent publisher over every library version, with the global registrar.
                return DefaultUserAgentPublisher.component().getFactory().create(container);
            }
        }
    }
}
