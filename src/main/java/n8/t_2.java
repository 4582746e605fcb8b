package n8;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class t_2 implements TypeAdapterFactory {

    public final TypeAdapter n;
    public final Class m;
    public final Class l;

    /**
     * The adapter is kept as given, for both raw types.
     */
    public t_2(Class firstType, Class secondType, TypeAdapter adapter) {
        this.l = firstType;
        this.m = secondType;
        this.n = adapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
        final Class<? super T> rawType = typeToken.getRawType();
        // Either raw type matches, by identity only; subclasses get null.
        if (rawType == l || rawType == m) {
            return n;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + l.getName() + "+" + m.getName() + ",adapter="
                + n + "]";
    }

}
