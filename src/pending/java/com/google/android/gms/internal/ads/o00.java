/*
 * Binder stub for the IInstreamAd descriptor. For transaction codes 3 to 7, P6 reads arguments
 * from the incoming parcel, calls the matching p00 method, and writes a no-exception header and
 * any result to the reply parcel.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import client.RemoteController;
import dynamic.RemoteObject;

/**
 * Binder stub that dispatches instream ad transactions to {@link p00}.
 */
public abstract class o00 extends kj_2 implements p00 {
	public o00() {
		super("com.google.android.gms.ads.internal.instream.client.IInstreamAd");
	}

	@Override
	protected final boolean P6(int i, Parcel parcel, Parcel parcel2, int i2) {
		switch (i) {
		case 3:
			RemoteController controller = this.b();
			parcel2.writeNoException();
			lj_2.f(parcel2, controller);
			break;
		case 4:
			f();
			parcel2.writeNoException();
			break;
		case 5:
			RemoteObject wrappedView = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
			IBinder readStrongBinder = parcel.readStrongBinder();
			s00 instreamAdCallback;
			// A null callback binder stays null. Otherwise a same-process s00 is used directly,
			// and a remote binder is wrapped in a q00 proxy.
			if (readStrongBinder == null) {
				instreamAdCallback = null;
			} else {
				IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback");
				if (queryLocalInterface instanceof s00) {
					instreamAdCallback = (s00) queryLocalInterface;
				} else {
					instreamAdCallback = new q00(readStrongBinder);
				}
			}
			lj_2.c(parcel);
			g3(wrappedView, instreamAdCallback);
			parcel2.writeNoException();
			break;
		case 6:
			RemoteObject wrapped = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
			lj_2.c(parcel);
			zze(wrapped);
			parcel2.writeNoException();
			break;
		case 7:
			tu result = c();
			parcel2.writeNoException();
			lj_2.f(parcel2, result);
			break;
		// Other codes return false, marking the transaction as not handled here.
		default:
			return false;
		}
		return true;
	}
}
