package app.data;

import k2.v_2;

public final class ByteArrayFetcher implements v_2<byte[]> {
	
	public final byte[] bytes;
	
	public ByteArrayFetcher(byte[] bytes) {
		n5.a_2.t(bytes);
		this.bytes = bytes;
	}
	
	@Override
	public final int b() {
		return bytes.length;
	}
	
	@Override
	public final Class<byte[]> c() {
		return byte[].class;
	}
	
	@Override
	public final void d() {}
	
	@Override
	public final Object get() {
		return this.bytes;
	}
	
}
