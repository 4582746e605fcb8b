package n8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.junit.Test;

public class TypeAdapterFactoriesTest {
    /** Reads every number as an Integer, whatever subtype was asked for. */
    private static final TypeAdapter<Number> INTS = new TypeAdapter<Number>() {
        @Override
        public Number read(JsonReader in) throws IOException {
            return in.nextInt();
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }
    };

    @Test
    public void hierarchyFactoryRejectsAValueOfAnotherSubtype() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new u_2(Number.class, INTS)).create();
        assertEquals(Integer.valueOf(7), gson.fromJson("7", Integer.class));
        assertEquals("7", gson.toJson(7L, Long.class));
        try {
            gson.fromJson("7", Long.class);
            fail();
        } catch (JsonSyntaxException e) {
            assertEquals("Expected a java.lang.Long but was java.lang.Integer; at path $", e.getMessage());
        }
    }

    @Test
    public void exactFactoriesMatchOnlyTheirOwnTypes() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new r_2(Number.class, INTS))
                .registerTypeAdapterFactory(new s_2(int.class, Integer.class, INTS)).create();
        assertSame(INTS, gson.getAdapter(Number.class));
        assertSame(INTS, gson.getAdapter(int.class));
        assertNotSame(INTS, gson.getAdapter(Long.class));
    }
}
