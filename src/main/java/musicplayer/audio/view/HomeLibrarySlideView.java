/*
 * Builds its content by inflating the slide_home_view layout into itself at construction, then
 * keeps a reference to the Lottie animation view found in that layout.
 */
package musicplayer.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import musicplayer.audio.R;

public class HomeLibrarySlideView extends LinearLayout {
    private LottieAnimationView animationView;

    public HomeLibrarySlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLibrarySlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.slide_home_view, this);
        // Must run after the inflate call, since the animation view only exists as a child of this
        // layout once the inflated layout is attached.
        bindViews();
    }

    private void bindViews() {
        animationView = (LottieAnimationView) findViewById(R.id.animationView);
    }
}
