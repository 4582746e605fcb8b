package k8;

import com.google.gson.Gson;

/** Stand-in for the Gson that a factory in n8 is given: it holds the served Gson. */
public final class h_2 {
    public final Gson a;

    public h_2(Gson gson) {
        this.a = gson;
    }
}
