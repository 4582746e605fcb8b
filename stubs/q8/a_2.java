package q8;

import com.google.gson.reflect.TypeToken;

/** Stand-in for Gson's TypeToken under the name n8 uses: the served token's raw type, in a. */
public final class a_2<T> {
    public final Class<? super T> a;

    public a_2(TypeToken<T> type) {
        this.a = type.getRawType();
    }
}
