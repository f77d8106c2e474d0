package com.google.android.gms.internal.ads;

/**
 * A {@link j24} that passes the string supplied by {@link x24} through {@link k11}.
 */
public final class l11 implements j24 {
	private final k11 a;
	private final x24 b;

	public l11(k11 a, x24 b) {
		this.a = a;
		this.b = b;
	}

	@Override
	public final Object b() {
		// Reads b on every call and passes the string to k11.e.
		return this.a.e((String) this.b.b());
	}
}
