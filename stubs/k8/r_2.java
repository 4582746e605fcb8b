package k8;

import com.google.gson.JsonParseException;

/**
 * Stand-in for Gson's JsonSyntaxException, which n8/u_2 throws: the served one is final, so this
 * extends its parent, JsonParseException.
 */
public final class r_2 extends JsonParseException {
    public r_2(String message) {
        super(message);
    }
}
