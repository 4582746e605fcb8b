package k8;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Stand-in for Gson's TypeAdapterFactory under the name n8's factories use: the served
 * GsonBuilder calls create, which hands on to a.
 */
public interface w extends TypeAdapterFactory {
    <T> v_2<T> a(h_2 gson, q8.a_2<T> typeToken);

    @Override
    default <T> v_2<T> create(Gson gson, TypeToken<T> type) {
        return a(new h_2(gson), new q8.a_2<>(type));
    }
}
