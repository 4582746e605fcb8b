/*
 * Adapter factory for a type hierarchy: it serves any requested type that is l or a subtype of l.
 * It wraps the shared adapter m so that reads are checked against the requested type, while writes
 * pass straight through.
 */
package n8;

import k8.v_2;
import k8.w;

public final class u_2 implements w {

    public final v_2 m;
    public final Class l;

    public u_2(Class baseType, v_2 adapter) {
        this.l = baseType;
        this.m = adapter;
    }

    @Override
    public final <T2> v_2<T2> a(k8.h_2 gson, q8.a_2<T2> typeToken) {
        final Class<? super T2> rawType = typeToken.a;
        if (!l.isAssignableFrom(rawType)) {
            return null;
        }
        return new v_2<T2>() {
            @Override
            public T2 a(r8.a_2 reader) {
                final Object value = u_2.this.m.a(reader);
                // Each read is checked against the requested type. For example, with l = Number
                // and a request for Integer, a decoded Double throws k8.r_2 naming both classes
                // and the reader's previous path, while null passes unchecked.
                if (value != null && !rawType.isInstance(value)) {
                    throw new k8.r_2(new StringBuilder("Expected a ").append(rawType.getName())
                            .append(" but was ").append(value.getClass().getName()).append("; at path ")
                            .append(reader.a.getPreviousPath()).toString());
                }
                return (T2) value;
            }

            @Override
            public void b(r8.b_2 writer, T2 value) {
                u_2.this.m.b(writer, value);
            }
        };
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + l.getName() + ",adapter=" + m + "]";
    }

}
