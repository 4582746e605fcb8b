/*
 * Lets Glide reread a ByteBuffer from the start, and the nested factory builds one rewinder per
 * buffer.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder {
	
	public final ByteBuffer buffer;
	
	public ByteBufferRewinder(ByteBuffer buffer) {
		this.buffer = buffer;
	}
	
	/**
	 * Only the position is reset, so every call returns this same buffer object rather than a
	 * copy.
	 */
	@Override
	public final Object rewindAndGet() {
		((Buffer) buffer).position(0);
		return buffer;
	}
	
	@Override
	public final void cleanup() {}
	
	
	/**
	 * Registers ByteBuffer as the data class that this factory's rewinders handle.
	 */
	public static final class ByteBufferRewinderFactory implements DataRewinder.Factory {
		
		@Override
		public final Class<ByteBuffer> getDataClass() {
			return ByteBuffer.class;
		}
		
		@Override
		public final DataRewinder build(Object data) {
			ByteBuffer buffer = (ByteBuffer) data;
			return new ByteBufferRewinder(buffer);
		}
		
	}
	
}
