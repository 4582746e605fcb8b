package app.asn1;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator<byte[]> {
   public int compare(byte[] first, byte[] second) {
      // unsigned lexicographic order, shorter array first on a common prefix
      for(int index = 0; index < first.length && index < second.length; ++index) {
         // Masking with 255 makes 0xFF compare as 255, after 0x01, not as -1.
         int diff = (first[index] & 255) - (second[index] & 255);
         if (diff != 0) {
            return diff;
         }
      }

      return first.length - second.length;
   }
}
