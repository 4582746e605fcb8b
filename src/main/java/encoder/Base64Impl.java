/*
 * Buffers the whole input in memory, then writes it once as Base64 with no line breaks. The output
 * stream is neither flushed nor closed here.
 */
package encoder;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Base64 text, on one line, of everything the input stream holds. */
public class Base64Impl extends CharacterEncoder {
    @Override
    public void encode(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end; an empty stream gives empty output.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        out.write(Base64.encode(bytes.toByteArray(), Base64.NO_WRAP));
    }
}
