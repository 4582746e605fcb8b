/*
 * Builds DER encodings in memory, each element being a tag byte, a length and the content bytes.
 * Nested values are first written into a separate DerOutputStream, whose buffer writeTagged then
 * wraps with tag and length; writeOid and writeSetOf both follow that path. writeTo lets one
 * stream be embedded in another as an Encodable.
 */
package app.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class DerOutputStream extends ByteArrayOutputStream implements Encodable {
   public static ByteArrayComparator comparator = new ByteArrayComparator();

   public final void writeElement(byte tag, byte[] content) throws IOException {
      this.write(tag);
      this.writeLength(content.length);
      this.write(content, 0, content.length);
   }

   /**
    * The short form below 128 is one byte; otherwise 0x81 to 0x84 gives how many big-endian length
    * bytes follow, so 300 is written as 0x82 0x01 0x2C.
    */
   public final void writeLength(int length) throws IOException {
      if (length < 128) {
         this.write((byte)length);
      } else if (length < 256) {
         this.write(-127);
         this.write((byte)length);
      } else if (length < 65536) {
         this.write(-126);
         this.write((byte)(length >> 8));
         this.write((byte)length);
      } else {
         byte lengthByte;
         if (length < 16777216) {
            lengthByte = -125;
            this.write(lengthByte);
            this.write((byte)(length >> 16));
            this.write((byte)(length >> 8));
            this.write((byte)length);
         } else {
            this.write(-124);
            lengthByte = (byte)(length >> 24);
            this.write(lengthByte);
            this.write((byte)(length >> 16));
            this.write((byte)(length >> 8));
            this.write((byte)length);
         }
      }
   }

   @Override
   public final void writeTo(DerOutputStream out) throws IOException {
      out.write(this.toByteArray());
   }

   public final void writeOid(ObjectIdentifier oid) {
      try {
         DerOutputStream content = new DerOutputStream();
         int[] components = oid.components;
         // Under the DER rule the first two components become first*40+second, so 1.2.840 starts
         // with the byte 42, and 840 then goes through writeComponent.
         int first = components[0];
         // the first two components are packed into one value
         if (first < 2) {
            content.write(first * 40 + components[1]);
         } else {
            ObjectIdentifier.writeComponent(content, first * 40 + components[1]);
         }

         for(int index = 2; index < oid.componentCount; ++index) {
            ObjectIdentifier.writeComponent(content, oid.components[index]);
         }

         // tag 6: OBJECT IDENTIFIER
         this.writeTagged((byte) 6, content);
      } catch (Throwable thrown) {
         // An IOException from the writes is rethrown as it is, even though this method declares
         // none.
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * DER requires SET OF members in ascending order of their encodings, so each element is encoded
    * on its own, the byte arrays are sorted with the unsigned comparator, and their concatenation
    * is then tagged.
    */
   public final void writeSetOf(byte tag, Encodable[] elements) throws IOException {
      ByteArrayComparator order = comparator;
      int length = elements.length;
      DerOutputStream[] encoded = new DerOutputStream[length];

      for(int index = 0; index < elements.length; ++index) {
         DerOutputStream element = new DerOutputStream();
         encoded[index] = element;
         elements[index].writeTo(element);
      }

      byte[][] sorted = new byte[length][];

      for(int index = 0; index < length; ++index) {
         sorted[index] = encoded[index].toByteArray();
      }

      Arrays.sort(sorted, order);
      DerOutputStream content = new DerOutputStream();

      for(int index = 0; index < length; ++index) {
         content.write(sorted[index]);
      }

      this.writeTagged(tag, content);
   }

   public final void writeTagged(byte tag, DerOutputStream content) throws IOException {
      this.write(tag);
      // content.count, not buf.length, is the number of bytes written, because the buffer may be
      // larger.
      this.writeLength(content.count);
      this.write(content.buf, 0, content.count);
   }

   // lets checked exceptions pass through a method without a throws clause
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
