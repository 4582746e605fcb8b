/*
 * Stand-in for the transport runtime's SQLiteEventStore internals, which are package-private:
 * its Function (a step over a database or cursor), tryWithCursor (runs a step on a cursor, then
 * closes it) and Metadata (one metadata row of an event).
 */
package app.eventstore;

import android.database.Cursor;

public final class EventStore {
    private EventStore() {
    }

    public interface QueryFunction<T, U> {
        U apply(T input);
    }

    public static <T> T tryWithCursor(Cursor cursor, QueryFunction<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
