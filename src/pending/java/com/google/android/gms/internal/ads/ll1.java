/*
 * Runs audio buffers through the processors of a73 whose i() is true, in list order. a() fixes the
 * formats, c() collects the active stages and their output buffers, and e() feeds input, with b()
 * returning the last stage's output. d() begins end of stream and f() resets everything.
 */
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes audio buffers through the active processors of a fixed list, one after another.
 */
public final class ll1 {
	private final List b;
	private final a73 a;
	private ByteBuffer[] c;
	private mm1 e;
	private mm1 d;
	/**
	 * Set once d() runs; e() and d() then do nothing until c() or f() clears it.
	 */
	private boolean f;

	public ll1(a73 audioProcessors) {
		this.a = audioProcessors;
		this.b = new ArrayList();
		this.c = new ByteBuffer[0];
		this.d = mm1.e;
		this.e = mm1.e;
		this.f = false;
	}

	private final int i() {
		return this.c.length - 1;
	}

	private final void j(ByteBuffer buffer) {
		boolean madeProgress;
		do {
			madeProgress = false;
			// A stage is fed only when its own output is empty, so unread output is never
			// replaced; passes repeat until one consumes no input and yields no output.
			for (int i = 0; i <= i(); i++) {
				if (!this.c[i].hasRemaining()) {
					oo1 audioProcessor = (oo1) this.b.get(i);
					// A stage whose g() is true is not fed; once it is drained, its end is passed
					// on by calling f() on the next stage.
					if (audioProcessor.g()) {
						if (!this.c[i].hasRemaining() && i < i()) {
							((oo1) this.b.get(i + 1)).f();
						}
					} else {
						ByteBuffer bufferToProcess;
						if (i > 0) {
							bufferToProcess = this.c[i - 1];
						} else {
							// Stage 0 reads the caller's buffer, or oo1.a once that buffer is
							// exhausted.
							bufferToProcess = buffer.hasRemaining() ? buffer : oo1.a;
						}
						long oldRemaining = bufferToProcess.remaining();
						audioProcessor.a(bufferToProcess);
						this.c[i] = audioProcessor.b();
						long newRemaining = bufferToProcess.remaining();
						// For example, 1024 bytes remaining before and 0 after counts as progress
						// even with no output ready yet.
						madeProgress |= (oldRemaining - newRemaining) > 0 || this.c[i].hasRemaining();
					}
				}
			}
		} while (madeProgress);
	}

	public final mm1 a(mm1 inputFormat) throws nn1 {
		if (inputFormat.equals(mm1.e)) {
			throw new nn1("Unhandled input format:", inputFormat);
		}
		mm1 currentFormat = inputFormat;
		for (int i = 0; i < this.a.size(); i++) {
			oo1 audioProcessor = (oo1) this.a.get(i);
			mm1 newFormat = audioProcessor.d(currentFormat);
			// Every processor sees the format, but only those whose i() is true pass a new one on,
			// and that format must not be mm1.e.
			if (audioProcessor.i()) {
				vv1.f(!newFormat.equals(mm1.e));
				currentFormat = newFormat;
			}
		}
		this.e = currentFormat;
		return currentFormat;
	}

	public final ByteBuffer b() {
		if (!h()) {
			return oo1.a;
		} else {
			ByteBuffer buffer = this.c[i()];
			// If the output is drained, a pass with empty input pulls more data. The buffer
			// returned is the one produced by that pass.
			if (!buffer.hasRemaining()) {
				j(oo1.a);
				return this.c[i()];
			}
			return buffer;
		}
	}

	public final void c() {
		this.b.clear();
		// Stages whose i() is false after c() are left out, so the chain may become empty.
		this.d = this.e;
		this.f = false;
		for (int i = 0; i < this.a.size(); i++) {
			oo1 audioProcessor = (oo1) this.a.get(i);
			audioProcessor.c();
			if (audioProcessor.i()) {
				this.b.add(audioProcessor);
			}
		}
		this.c = new ByteBuffer[this.b.size()];
		for (int i = 0; i <= i(); i++) {
			this.c[i] = ((oo1) this.b.get(i)).b();
		}
	}

	public final void d() {
		if (h() && !this.f) {
			this.f = true;
			((oo1) this.b.get(0)).f();
		}
	}

	public final void e(ByteBuffer input) {
		if (h() && !this.f) {
			j(input);
		}
	}

	public final void f() {
		for (int i = 0; i < this.a.size(); i++) {
			oo1 audioProcessor = (oo1) this.a.get(i);
			audioProcessor.c();
			audioProcessor.e();
		}
		this.c = new ByteBuffer[0];
		mm1 reset = mm1.e;
		this.d = reset;
		this.e = reset;
		this.f = false;
	}

	public final boolean h() {
		return !this.b.isEmpty();
	}

	public final boolean g() {
		return this.f && ((oo1) this.b.get(i())).g()
				&& !this.c[i()].hasRemaining();
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ll1)) {
			return false;
		}
		ll1 that = (ll1) obj;
		// Equal when both hold the same processor instances, compared by identity, in the same
		// order.
		if (this.a.size() != that.a.size()) {
			return false;
		}
		for (int i = 0; i < this.a.size(); i++) {
			if (this.a.get(i) != that.a.get(i)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return this.a.hashCode();
	}
}
