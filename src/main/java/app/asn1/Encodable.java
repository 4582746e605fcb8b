/*
 * Implemented by values that append their own DER encoding to a stream.
 */
package app.asn1;

import java.io.IOException;

public interface Encodable {
   void writeTo(DerOutputStream out) throws IOException;
}
