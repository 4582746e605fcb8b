package n8;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class u_2 implements TypeAdapterFactory {

    public final TypeAdapter m;
    public final Class l;

    public u_2(Class baseType, TypeAdapter adapter) {
        this.l = baseType;
        this.m = adapter;
    }

    @Override
    public final <T2> TypeAdapter<T2> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T2> typeToken) {
        final Class<? super T2> rawType = typeToken.getRawType();
        // Unlike the exact-type factories, this matches the base type and every subtype of it.
        if (!l.isAssignableFrom(rawType)) {
            return null;
        }
        return new TypeAdapter<T2>() {
            @Override
            public T2 read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
                final Object value = u_2.this.m.read(reader);
                // The base-type adapter may read a different subtype, so reject any value not of
                // the requested type. Null passes through.
                if (value != null && !rawType.isInstance(value)) {
                    throw new com.google.gson.JsonSyntaxException(new StringBuilder("Expected a ").append(rawType.getName())
                            .append(" but was ").append(value.getClass().getName()).append("; at path ")
                            .append(reader.getPath()).toString());
                }
                return (T2) value;
            }

            @Override
            public void write(com.google.gson.stream.JsonWriter writer, T2 value) throws java.io.IOException {
                // Writing needs no check, because any T2 is already a subtype of the base type.
                u_2.this.m.write(writer, value);
            }
        };
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + l.getName() + ",adapter=" + m + "]";
    }

}
