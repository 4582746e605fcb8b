/*
 * Robolectric tests of DER output for a SET OF and an object identifier, and of a Glide file
 * decoder and a bitmap-to-bytes transcoder.
 */
package app.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.loader.file.FileModelLoader;
import app.transcode.BitmapEncoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DerAndGlidePiecesTest {
    /**
     * Builds an element that writes the given ints, narrowed to bytes, as one OCTET STRING (tag
     * 4).
     */
    private static Encodable octets(int... bytes) {
        return out -> {
            byte[] content = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                content[i] = (byte) bytes[i];
            }
            out.writeElement((byte) 4, content);
        };
    }

    @Test
    public void setOfIsWrittenSortedByUnsignedEncodingAndOidPacksItsArcs() throws Exception {
        DerOutputStream out = new DerOutputStream();
        // The input order is FF, 01 02, 01, but the output must be 04 01 01, then 04 01 FF, then
        // 04 02 01 02, sorted as unsigned bytes; the length 10 is 3 + 3 + 4.
        out.writeSetOf((byte) 0x31, new Encodable[] {octets(0xFF), octets(0x01, 0x02), octets(0x01)});
        assertArrayEquals(new byte[] {0x31, 10, 4, 1, 1, 4, 1, (byte) 0xFF, 4, 2, 1, 2}, out.toByteArray());

        DerOutputStream oid = new DerOutputStream();
        // The arcs 1.2 pack into 0x2A (40×1+2); 840 and 113549 go out in base-128 groups with the
        // high bit on all but the last group, giving 86 48 and 86 F7 0D.
        oid.writeOid(new ObjectIdentifier(1, 2, 840, 113549));
        assertArrayEquals(new byte[] {6, 6, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D}, oid.toByteArray());
    }

    @Test
    public void glideDecoderDeliversItsFileAndEncoderTurnsABitmapIntoBytes() throws Exception {
        File file = new File("model.bin");
        FileModelLoader decoder = new FileModelLoader();
        assertTrue(decoder.handles(file, new Options()));
        Resource<?> resource = decoder.decode(file, 1, 1, new Options());
        assertSame(file, resource.get());
        assertEquals(1, resource.getSize());

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Resource<byte[]> bytes = new BitmapEncoder().transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());
        assertTrue(bytes.get().length > 0);
        assertEquals(bytes.get().length, bytes.getSize());
        // The transcoder must recycle its source bitmap, and the size must equal the array length.
        assertTrue(bitmap.isRecycled());
    }
}
