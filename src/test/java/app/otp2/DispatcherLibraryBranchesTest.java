/*
 * Robolectric tests of database and cursor helpers and of a token reply handler. Each Dispatcher
 * is built with an int that picks its branch and is applied to a database or a cursor. A metadata
 * reader fills a map by event id, and a CallbackDispatcher turns a reply bundle into a token or an
 * IOException.
 */
package app.otp2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import app.eventstore.EventStore;
import app.ui.viewmodel.CallbackDispatcher;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatcherLibraryBranchesTest {
    @Test
    public void eventStoreBranchesListActiveContextsAndReadRows() {
        // An in-memory database (null path) with only the two tables this branch reads.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)");
        // Only context 1 has rows in events, so the single expected result is the cct context, and
        // context 2 is left out.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0, NULL), (2, 'idle', 0, NULL)");
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1)");
        List<TransportContext> contexts = (List<TransportContext>) new Dispatcher(3).apply(db);
        assertEquals(1, contexts.size());
        assertEquals("cct", contexts.get(0).getBackendName());

        MatrixCursor blobs = new MatrixCursor(new String[] {"bytes"});
        blobs.addRow(new Object[] {new byte[] {1, 2}});
        blobs.addRow(new Object[] {new byte[] {3}});
        // The byte columns of the rows must be joined in cursor order: 1 2, then 3.
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) new Dispatcher(6).apply(blobs));
        // On an empty cursor, one branch must give 0L and another null.
        assertEquals(0L, new Dispatcher(4).apply(new MatrixCursor(new String[] {"n"})));
        assertNull(new Dispatcher(7).apply(new MatrixCursor(new String[] {"n"})));
    }

    @Test
    public void metadataReaderGroupsRowsByEventId() {
        MatrixCursor rows = new MatrixCursor(new String[] {"event_id", "name", "value"});
        rows.addRow(new Object[] {7L, "a", "1"});
        rows.addRow(new Object[] {8L, "b", "2"});
        rows.addRow(new Object[] {7L, "c", "3"});
        Map<Long, Set<EventStore.Metadata>> map = new HashMap<>();
        // The assertions expect null back and the map passed in to be filled; the two rows with
        // event_id 7 must share one set of size 2.
        assertNull(new o0.b_2(0, map).apply(rows));
        assertEquals(2, map.get(7L).size());
        assertEquals("b", map.get(8L).iterator().next().key);
    }

    @Test
    public void fcmReplyGivesTheTokenOrThrowsItsError() throws Exception {
        CallbackDispatcher reply = new CallbackDispatcher(0, new app.messaging.MessengerClient());
        Bundle token = new Bundle();
        token.putString("registration_id", "tok");
        assertEquals("tok", reply.then(Tasks.forResult(token)));
        Bundle reset = new Bundle();
        reset.putString("error", "RST");
        try {
            // An error bundle must throw. The RST error must come back as INSTANCE_ID_RESET, and
            // reaching the next line means nothing was thrown.
            reply.then(Tasks.forResult(reset));
            throw new AssertionError("no exception");
        } catch (IOException e) {
            assertEquals("INSTANCE_ID_RESET", e.getMessage());
        }
    }
}
