/*
 * Shows a dialog pinned to the bottom of the screen that sets the size and colour of the desktop
 * lyric text. onCreateView inflates the layout, then initViews finds and wires the controls, and
 * then loadSettings fills them from stored preferences, so loadSettings depends on the views
 * initViews has found. Size changes come from the two buttons or the seek bar; they update the
 * size field and are reported to the SizeListener. A colour pick is saved to AppPreferences and
 * also reported. The seek bar progress equals size minus baseSize, so progress 0..4 covers sizes
 * 11..15.
 */
package app.homeplay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import app.data.PrefsUtil;
import app.display.AppPreferences;
import app.display.DrawableUtils;
import app.display.ThemeUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
public class DesktopLyricFragment extends DialogFragment implements View.OnClickListener {

    private View rootView;
    private ImageView decreaseButton;
    private SeekBar sizeSeekBar;
    private ImageView increaseButton;
    private RadioGroup colorGroup;
    private Button closeButton;

    private Context context;

    /**
     * The order of this array matters: colorToResId and ColorCheckedListener both map radio
     * buttons to it by index.
     */
    public static final int[] LYRIC_COLORS = new int[]{
            0xFF11CB64, 0xFF0066FF, 0xFF7E28FF,
            0xFFFF0072, 0xFFFFC000, 0xFF00FFFC
    };
    /**
     * Optional. When it is null, changes are still saved and shown but nobody is notified.
     */
    private SizeListener listener;

    /**
     * Keeps the last colour that was picked; a checked id that matches no colour button leaves it
     * unchanged.
     */
    private int colorValue = LYRIC_COLORS[0];
    /**
     * The current size. The buttons clamp it to the range baseSize..maxSize in steps of 1.
     */
    private float size = 13;
    private float baseSize = 11;
    private float maxSize = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the preference reads and writes in loadSettings and ColorCheckedListener.
        context = getContext();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated with no parent, so the dialog window decides the layout of the root view.
        rootView = inflater.inflate(LayoutIds.dialog_desktop_lyric, null);
        initViews();
        loadSettings();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog; then the window setup
        // is skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Activity activity = getActivity();
            if (activity == null) return;
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getAttributes().windowAnimations =  ThemeUtils.getThemeColor();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchors the dialog to the bottom edge at full screen width, with height that fits
            // the content.
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; clicks on other ids are ignored.
        int id = v.getId();
        if (id == ResourceIdsA.iv_size_decrease) {
            decreaseSize();
        } else if (id == ResourceIdsA.iv_size_increase) {
            increaseSize();
        } else if (id == ResourceIdsA.btn_close) {
            dismiss();
        }
    }

    public void setListener(SizeListener listener) {
        this.listener = listener;
    }

    private void loadSettings() {
        // With the defaults the maximum is 15 - 11 = 4.
        sizeSeekBar.setMax((int) (maxSize - baseSize));
        int color = AppPreferences.getLyricTextColor(context);
        // A stored colour that is not in LYRIC_COLORS maps to 0, which matches none of the colour
        // buttons. Because initViews has already attached ColorCheckedListener, checking a
        // different button here can fire it, which writes the colour back and notifies the
        // listener.
        colorGroup.check(colorToResId(color));

        // Falls back to 13 when nothing is stored. The cast assumes the preference was stored as a
        // float.
        size = (float) PrefsUtil.getPreference(context,
                "key_desktop_lyric_size", 13.0f);
        // For example, size 13 gives progress 2; any fraction is truncated.
        sizeSeekBar.setProgress((int) (size - baseSize));
    }

    private void initViews() {
        decreaseButton = (ImageView) rootView.findViewById(ResourceIdsA.iv_size_decrease);
        sizeSeekBar = (SeekBar) rootView.findViewById(ResourceIdsA.sb_lyric_size);
        increaseButton = (ImageView) rootView.findViewById(ResourceIdsA.iv_size_increase);
        colorGroup = (RadioGroup) rootView.findViewById(ResourceIdsA.rg_lyric_color);
        closeButton = (Button) rootView.findViewById(ResourceIdsA.btn_close);

        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener());
        colorGroup.setOnCheckedChangeListener(new ColorCheckedListener());

      // The seek bar thumb and layer 1 of its progress drawable are coloured with the same
      // application value. The cast assumes the progress drawable is a layer list with at least
      // two layers.
      Drawable drawable =DrawableUtils.tint(BaseMusicApplication.getInstance(), DrawableIds.seekbar_thumb,BaseMusicApplication.getInstance().getLyricOffset());
       sizeSeekBar.setThumb(drawable);
        LayerDrawable seekbarDrawable = (LayerDrawable) sizeSeekBar.getProgressDrawable();
        seekbarDrawable.getDrawable(1).setColorFilter(BaseMusicApplication.getInstance().getLyricOffset(), PorterDuff.Mode.SRC);
        sizeSeekBar.invalidate();
        ImageView onImg = rootView.findViewById(ResourceIdsA.iv_on);
        ImageView offImg = rootView.findViewById(ResourceIdsA.iv_off);
        BaseMusicApplication baseMusicApplication=BaseMusicApplication.getInstance();
       // The two images are set only when the application instance is available.
       if(baseMusicApplication!=null){
           baseMusicApplication.loadImage(getContext(), onImg);
           baseMusicApplication.setImagesAlpha(offImg);
       }

    }

    /**
     * Inverse of ColorCheckedListener; it turns a stored colour into the id of its radio button.
     */
    private int colorToResId(int color) {
        if (color == LYRIC_COLORS[0]) {
            return ResourceIdsA.rb_color_green;
        } else if (color == LYRIC_COLORS[1]) {
            return ResourceIdsA.rb_color_blue;
        } else if (color == LYRIC_COLORS[2]) {
            return ResourceIdsA.rb_color_purple;
        } else if (color == LYRIC_COLORS[3]) {
            return ResourceIdsA.rb_color_pink;
        } else if (color == LYRIC_COLORS[4]) {
            return ResourceIdsA.rb_color_yellow;
        } else if (color == LYRIC_COLORS[5]) {
            return ResourceIdsA.rb_color_cyan;
        }
        return 0;
    }

    /**
     * For example, size 15 becomes 16 and is clamped back to 15 at progress 4. The listener is
     * still called.
     */
    private void increaseSize() {
        size += 1;
        if (size >= maxSize) {
            size = maxSize;
        }
        sizeSeekBar.setProgress((int) (size - baseSize));
        if (listener != null) {
            listener.onSizeChanged(size);
        }
    }

    private void decreaseSize() {
        // For example, size 11 becomes 10 and is clamped back to 11 at progress 0.
        size -= 1;
        if (size <= baseSize) {
            size = baseSize;
        }
        sizeSeekBar.setProgress((int) (size - baseSize));
        if (listener != null) {
            listener.onSizeChanged(size);
        }
    }

    public interface SizeListener {

        void onColorChanged(int color);

        void onSizeChanged(float size);
    }

    class ColorCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == ResourceIdsA.rb_color_green) {
                colorValue = LYRIC_COLORS[0];
            } else if (checkedId == ResourceIdsA.rb_color_blue) {
                colorValue = LYRIC_COLORS[1];
            } else if (checkedId == ResourceIdsA.rb_color_purple) {
                colorValue = LYRIC_COLORS[2];
            } else if (checkedId == ResourceIdsA.rb_color_pink) {
                colorValue = LYRIC_COLORS[3];
            } else if (checkedId == ResourceIdsA.rb_color_yellow) {
                colorValue = LYRIC_COLORS[4];
            } else if (checkedId == ResourceIdsA.rb_color_cyan) {
                colorValue = LYRIC_COLORS[5];
            }
            // Saved before the listener is notified. An unmatched id saves the colour that was
            // already current again.
            AppPreferences.setLyricTextColor(context, colorValue);
            if (listener != null) {
                listener.onColorChanged(colorValue);
            }
        }
    }

    class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * Moves during a drag are not reported; the size is applied only when the drag ends.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // For example, progress 3 gives size 14. The buttons call setProgress, which reaches
            // only onProgressChanged, so a button press is reported once.
            size = baseSize + seekBar.getProgress();
            if (listener != null) {
                listener.onSizeChanged(size);
            }
        }
    }
}
