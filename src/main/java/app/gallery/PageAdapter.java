/*
 * Backs a ViewPager with picture sources given as strings, one page per list entry. A null list
 * yields no pages.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import zoom.ZoomImageView;

import java.util.List;

/**
 * Creates a new ZoomImageView for each page and loads the page's picture into it.
 */
public class PageAdapter extends PagerAdapter {
  
  private Context context;
  private List<String> items;
  private int currentPosition = 0;
  
  public PageAdapter(Context context, List<String> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    if (items != null) return items.size();
    return 0;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Records the last position requested, which may be a neighbouring page the pager builds ahead
    // of showing it.
    currentPosition = position;
    ZoomImageView view = new ZoomImageView(context);
    Glide.with(context).load(items.get(position)).into(view);
    container.addView(view);
    // The view itself is the page key. That is why isViewFromObject compares by identity and
    // destroyItem casts the key back to a View.
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View)object);
  }

  @Override
  public int getItemPosition(Object object) {
    // The default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages rather
    // than rebuilding them.
    return super.getItemPosition(object);
  }

  @Override
  public boolean isViewFromObject(View v, Object obj) {
    return v == obj;
  }
  
}
