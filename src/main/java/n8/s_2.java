package n8;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class s_2 implements TypeAdapterFactory {

    public final TypeAdapter n;
    public final Class l, m;

    public s_2(Class firstType, Class secondType, TypeAdapter adapter) {
        this.l = firstType;
        this.m = secondType;
        this.n = adapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
        final Class<? super T> rawType = typeToken.getRawType();
        // Either raw type matches, by identity only; subclasses and any other type get null.
        if (rawType == l || rawType == m) {
            return n;
        }
        return null;
    }

    @Override
    public final String toString() {
        // The second type is listed before the first.
        return "Factory[type=" + m.getName() + "+" + l.getName() + ",adapter="
                + n + "]";
    }

}
