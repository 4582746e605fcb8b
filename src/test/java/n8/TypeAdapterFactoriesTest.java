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
    /** Reads every number as an Integer, whatever subtype was asked for. */
    private static final q_2.r<Number> INTS = new q_2.r<Number>() {
        @Override
        public Number a(r8.a_2 reader) {
            try {
                return reader.a.nextInt();
            } catch (IOException e) {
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
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new u_2(Number.class, INTS)).create();
        assertEquals(Integer.valueOf(7), gson.fromJson("7", Integer.class));
        assertEquals("7", gson.toJson(7L, Long.class));
        try {
            gson.fromJson("7", Long.class);
            fail();
        } catch (k8.r_2 e) {
            assertEquals("Expected a java.lang.Long but was java.lang.Integer; at path $", e.getMessage());
        }
    }

    @Test
    public void exactFactoriesGiveTheirAdapterForTheirOwnRawTypesOnly() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new r_2(Number.class, INTS))
                .registerTypeAdapterFactory(new s_2(Calendar.class, Date.class, INTS))
                .registerTypeAdapterFactory(new t_2(int.class, Integer.class, INTS)).create();
        for (Class<?> own : new Class<?>[] {Number.class, Calendar.class, Date.class, int.class, Integer.class}) {
            assertSame(own.getName(), INTS, gson.getAdapter(own));
        }
        for (Class<?> subtype : new Class<?>[] {Long.class, GregorianCalendar.class, Timestamp.class}) {
            assertNotSame(subtype.getName(), INTS, gson.getAdapter(subtype));
        }
    }
}
