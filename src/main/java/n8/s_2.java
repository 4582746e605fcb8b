/*
 * Adapter factory that serves one fixed adapter for exactly two raw types, l and m, matched by
 * identity, and returns null for every other type, including subclasses. Its toString lists m
 * before l.
 */
package n8;

import k8.v_2;
import k8.w;

public final class s_2 implements w {

    public final v_2 n;
    public final Class l, m;

    public s_2(Class firstType, Class secondType, v_2 adapter) {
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
        return "Factory[type=" + m.getName() + "+" + l.getName() + ",adapter="
                + n + "]";
    }

}
