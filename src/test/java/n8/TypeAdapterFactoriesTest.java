/*
 * Registers Gson factories built from u_2, r_2, s_2 and t_2 around one shared adapter, NUMBERS,
 * and checks for which requested types Gson hands that adapter back. NUMBERS picks the Java type
 * from the JSON text alone. That is why the first test can show a Double array receiving an
 * Integer.
 */
package n8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class TypeAdapterFactoriesTest {
    /** Reads a whole number as an Integer and any other as a Double, whatever subtype was asked for. */
    private static final q_2.r<Number> NUMBERS = new q_2.r<Number>() {
        @Override
        public Number a(r8.a_2 reader) {
            try {
                // The token is read as text, so its form rather than the requested type picks the
                // result: "7" becomes Integer 7 and "1.5" becomes Double 1.5, while an exponent
                // such as 1e5 or a whole number beyond int range makes Integer.valueOf throw
                // NumberFormatException.
                String number = reader.a.nextString();
                return number.contains(".") ? (Number) Double.valueOf(number) : Integer.valueOf(number);
            } catch (IOException e) {
                // The overridden methods declare no IOException, so it is rethrown unchecked.
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public void b(r8.b_2 writer, Number value) {
            try {
                writer.a.value(value);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    };

    @Test
    public void hierarchyFactoryHandsOnToItsBaseAdapterAndRefusesAnotherSubtype() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new u_2(Number.class, NUMBERS)).create();
        // Both the Integer and the Long request are expected to be served by NUMBERS, which writes
        // 7L as "7".
        assertEquals(Integer.valueOf(7), gson.fromJson("7", Integer.class));
        assertEquals("7", gson.toJson(7L, Long.class));
        try {
            // 1.5 reads as a Double, but 7 has no dot and reads as an Integer, so the second
            // element, at $[1], is expected to be refused.
            gson.fromJson("[1.5, 7]", Double[].class);
            fail();
        } catch (k8.r_2 e) {
            assertEquals("Expected a java.lang.Double but was java.lang.Integer; at path $[1]", e.getMessage());
        }
    }

    @Test
    public void exactFactoriesGiveTheirAdapterForTheirOwnRawTypesOnly() {
        // Each factory is expected to answer only for the exact raw classes it was given: Number;
        // Calendar and Date; int and Integer.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new r_2(Number.class, NUMBERS))
                .registerTypeAdapterFactory(new s_2(Calendar.class, Date.class, NUMBERS))
                .registerTypeAdapterFactory(new t_2(int.class, Integer.class, NUMBERS)).create();
        for (Class<?> own : new Class<?>[] {Number.class, Calendar.class, Date.class, int.class, Integer.class}) {
            assertSame(own.getName(), NUMBERS, gson.getAdapter(own));
        }
        // Subclasses of those raw classes are expected to get a different adapter from Gson.
        for (Class<?> subtype : new Class<?>[] {Long.class, GregorianCalendar.class, Timestamp.class}) {
            assertNotSame(subtype.getName(), NUMBERS, gson.getAdapter(subtype));
        }
    }
}
