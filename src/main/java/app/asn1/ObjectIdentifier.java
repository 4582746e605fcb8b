package app.asn1;

/**
 * An OBJECT IDENTIFIER as its arcs; DerOutputStream.writeOid encodes the first componentCount.
 */
public final class ObjectIdentifier {
   public final int[] components;
   public final int componentCount;

   public ObjectIdentifier(int... components) {
      this.components = components;
      this.componentCount = components.length;
   }

   /**
    * Base 128, most significant group first, the high bit set on every byte but the last.
    */
   public static void writeComponent(DerOutputStream out, int value) {
      int shift = 28;
      while (shift > 0 && (value >>> shift) == 0) {
         shift -= 7;
      }
      for (; shift > 0; shift -= 7) {
         out.write((value >>> shift) & 0x7F | 0x80);
      }
      out.write(value & 0x7F);
   }
}
