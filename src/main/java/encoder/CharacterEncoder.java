package encoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Encodes the bytes of a stream as text written to another stream. */
public abstract class CharacterEncoder {
    public abstract void encode(InputStream in, OutputStream out) throws IOException;
}
