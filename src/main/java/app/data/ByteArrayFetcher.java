/*
 * Wraps a byte array as a Glide Resource whose reported size is the array length.
 */
package app.data;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public final class ByteArrayFetcher implements Resource<byte[]> {
	
	public final byte[] bytes;
	
	public ByteArrayFetcher(byte[] bytes) {
		Preconditions.checkNotNull(bytes);
		this.bytes = bytes;
	}
	
	@Override
	public final int getSize() {
		return bytes.length;
	}
	
	@Override
	public final Class<byte[]> getResourceClass() {
		return byte[].class;
	}
	
	/**
	 * Empty, so recycling leaves the array untouched.
	 */
	@Override
	public final void recycle() {}
	
	@Override
	public final byte[] get() {
		return this.bytes;
	}
	
}
