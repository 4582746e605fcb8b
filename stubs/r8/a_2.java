package r8;

import com.google.gson.stream.JsonReader;

/** Stand-in for Gson's JsonReader under the name n8 uses: adapters read from the served one, a. */
public final class a_2 {
    public final JsonReader a;

    public a_2(JsonReader reader) {
        this.a = reader;
    }
}
