package k8;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Stand-in for Gson's TypeAdapter under the name n8 uses: the served read and write hand on to
 * a and b, which declare no IOException, as n8's adapter overrides them.
 */
public abstract class v_2<T> extends TypeAdapter<T> {
    public abstract T a(r8.a_2 reader);

    public abstract void b(r8.b_2 writer, T value);

    @Override
    public final T read(JsonReader in) {
        return a(new r8.a_2(in));
    }

    @Override
    public final void write(JsonWriter out, T value) {
        b(new r8.b_2(out), value);
    }
}
