/*
 * Stand-in for the transport runtime's cursor step that reads transport contexts (SQLiteEventStore's
 * loadActiveContexts mapper, package-private): columns 1 = backend name, 2 = priority, 3 = extras
 * (Base64 text or null).
 */
package app.mapper;

import android.database.Cursor;
import android.util.Base64;

import app.eventstore.EventStore;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.List;

public final class ContextMapper implements EventStore.QueryFunction<Cursor, List<TransportContext>> {
    public final int kind;

    public ContextMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public List<TransportContext> apply(Cursor cursor) {
        List<TransportContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            contexts.add(TransportContext.builder()
                    .setBackendName(cursor.getString(1))
                    .setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    .setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT))
                    .build());
        }
        return contexts;
    }
}
