/*
 * Adapter factory that returns its single adapter when the requested raw type is identical to l or
 * m, and null otherwise, so subtypes are not matched. Its constructor takes the adapter as a
 * q_2.r.
 */
package n8;

import k8.v_2;
import k8.w;

public final class t_2 implements w {

    public final v_2 n;
    public final Class m;
    public final Class l;

    public t_2(Class firstType, Class secondType, q_2.r adapter) {
        this.l = firstType;
        this.m = secondType;
        this.n = adapter;
    }

    @Override
    public final <T> v_2<T> a(k8.h_2 gson, q8.a_2<T> typeToken) {
        final Class<? super T> rawType = typeToken.a;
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
