package n8;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class r_2 implements TypeAdapterFactory {

    public final TypeAdapter m;
    public final Class l;

    public r_2(Class type, TypeAdapter adapter) {
        this.l = type;
        this.m = adapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
        // Matches only this exact raw type, by identity; subclasses and every other type get null.
        if (typeToken.getRawType() == l) {
            return m;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + l.getName() + ",adapter=" + m + "]";
    }

}
