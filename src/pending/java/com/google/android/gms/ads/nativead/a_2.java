package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.pf0;
import com.google.android.gms.internal.ads.pv;

import binding.MediaContentBinding;
import binding.ScaleTypeBinding;
import dynamic.WrapperFactory;
import media.MediaSource;

/**
 * Frame that hosts media content and forwards the content and the image scale type to the
 * attached bindings.
 */
public class a_2 extends FrameLayout {
  private boolean o;
  private MediaSource n;
  private boolean q;
  private ImageView.ScaleType p;
  private ScaleTypeBinding s;
  private MediaContentBinding r;

  public a_2(Context context) {
    super(context);
  }

  /** Attaches the media binding and hands it the content if one was already set. */
  protected final synchronized void a(MediaContentBinding mediaView) {
    r = mediaView;
    // o records that content was set, even to null, so a late binding receives the same value.
    if (o) {
      mediaView.target.showMedia(this.n);
    }
  }

  /** Attaches the scale type binding and hands it the scale type if one was already set. */
  protected final synchronized void b(ScaleTypeBinding scaleTypeView) {
    s = scaleTypeView;
    if (q) {
      scaleTypeView.target.applyScaleType(p);
    }
  }

  /**
   * Sets the media content. The children of this view are removed unless the renderer takes
   * over this view.
   */
  public void setMediaContent(MediaSource mediaContent) {
    o = true;
    this.n = mediaContent;
    if (r != null) {
      r.target.showMedia(mediaContent);
    }
    // Null content only reaches the binding; the children stay in place.
    if (mediaContent == null) {
      return;
    }
    try {
      pv renderer = mediaContent.getRenderer();
      if (renderer == null) {
        return;
      }
      if (mediaContent.hasVideo()) {
        // A true result means the renderer took over this view and its children are kept; content
        // with neither video nor image falls through to removal.
        if (renderer.F0(WrapperFactory.wrap(this))) {
          return;
        }
      } else if (mediaContent.hasImage()) {
        if (renderer.f0(WrapperFactory.wrap(this))) {
          return;
        }
      }

      removeAllViews();
    } catch (RemoteException e) {
      removeAllViews();
      pf0.e("", e);
    }
  }

  public MediaSource getMediaContent() {
    return n;
  }

  public void setImageScaleType(ImageView.ScaleType imageScaleType) {
    // q plays the same role for the scale type as o does for content.
    q = true;
    this.p = imageScaleType;
    if (s != null) {
      s.target.applyScaleType(imageScaleType);
    }
  }
}
