/*
 * Adapter factory that hands out one fixed adapter only when the requested raw type is exactly l;
 * subclasses and all other types get null.
 */
package n8;

import k8.v_2;
import k8.w;

public final class r_2 implements w {

    public final v_2 m;
    public final Class l;

    public r_2(Class type, v_2 adapter) {
        this.l = type;
        this.m = adapter;
    }

    @Override
    public final <T> v_2<T> a(k8.h_2 gson, q8.a_2<T> typeToken) {
        if (typeToken.a == l) {
            return m;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + l.getName() + ",adapter=" + m + "]";
    }

}
