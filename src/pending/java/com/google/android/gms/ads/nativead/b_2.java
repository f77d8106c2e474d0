/*
 * Abstract class with no state or logic. Subclasses supply String, Double, MediaSource,
 * PlaybackController and Object values, a nested b_3 that yields a Drawable, and one void method;
 * c_2 is a callback taking a b_2.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import media.MediaSource;
import media.PlaybackController;

public abstract class b_2 {

  public abstract String b();

  public abstract String c();

  public abstract String d();

  public abstract String e();

  public abstract b_3 f();

  public abstract MediaSource g();

  public abstract PlaybackController h();

  public abstract Double i();

  public abstract void a();

  protected abstract Object j();

  public interface c_2 {
    void a(b_2 ad);
  }

  public static abstract class a_2 {}

  public static abstract class b_3 {

    public abstract Drawable a();
  }
}
