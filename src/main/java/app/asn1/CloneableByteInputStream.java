/*
 * A byte-array input stream whose value is its unread span, from pos up to count: copy gives a
 * second read position over the same array, truncate shortens the span, and equals and hashCode
 * look only at that span.
 */
package app.asn1;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class CloneableByteInputStream extends ByteArrayInputStream implements Cloneable {
   public CloneableByteInputStream(byte[] bytes) {
      super(bytes);
   }

   /**
    * Object.clone copies the fields, so the copy shares buf but has its own pos; marking it lets
    * reset return to where the copy was taken.
    */
   public final CloneableByteInputStream copy() {
      try {
         CloneableByteInputStream copy = (CloneableByteInputStream)super.clone();
         copy.mark(Integer.MAX_VALUE);
         return copy;
      } catch (CloneNotSupportedException e) {
         throw new IllegalArgumentException(e.toString());
      }
   }

   public boolean equals(Object other) {
      return other instanceof CloneableByteInputStream ? this.sameBytes((CloneableByteInputStream)other) : false;
   }

   public int hashCode() {
      int available = this.available();
      int pos = this.pos;
      int hash = 0;

      for(int index = 0; index < available; ++index) {
         hash += this.buf[pos + index] * index;
      }

      return hash;
   }

   public final boolean sameBytes(CloneableByteInputStream other) {
      if (this == other) {
         return true;
      } else {
         int available = this.available();
         if (other.available() != available) {
            return false;
         } else {
            for(int index = 0; index < available; ++index) {
               if (this.buf[this.pos + index] != other.buf[other.pos + index]) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   /**
    * With pos 10 and count 20, truncate(3) sets count to 13, so reads stop three bytes on.
    */
   public final void truncate(int length) throws IOException {
      if (length > this.available()) {
         throw new IOException("insufficient data");
      } else {
         this.count = this.pos + length;
      }
   }
}
