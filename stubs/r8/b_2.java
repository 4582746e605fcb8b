package r8;

import com.google.gson.stream.JsonWriter;

/** Stand-in for Gson's JsonWriter under the name n8 uses: adapters write to the served one, a. */
public final class b_2 {
    public final JsonWriter a;

    public b_2(JsonWriter writer) {
        this.a = writer;
    }
}
