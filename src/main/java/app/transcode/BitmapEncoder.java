/*
 * Encodes a decoded Bitmap resource as JPEG bytes at quality 100, recycles the input resource and
 * returns the bytes wrapped as a new resource.
 */
package app.transcode;

import android.graphics.Bitmap;

import app.data.ByteArrayFetcher;

import com.bumptech.glide.load.Options;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;

public final class BitmapEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        final ByteArrayOutputStream os = new ByteArrayOutputStream();

        toTranscode.get().compress(format, quality, os);
        // Recycling is safe here because compress has already written every byte into the stream.
        toTranscode.recycle();

        return new ByteArrayFetcher(os.toByteArray());
    }
}
