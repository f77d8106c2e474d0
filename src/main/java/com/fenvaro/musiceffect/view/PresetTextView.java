/*
 * setPresetColor loads the icon, picks its tint and sets it as the start drawable; setSelected
 * drives the dimming through the view's alpha.
 */
package com.fenvaro.musiceffect.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fenvaro.musiceffect.utils.EffectConfig;

/**
 * The adjust screen's preset and volume labels: the name with the option's icon before it,
 * tinted with the theme's colour attribute (the accent colour where the theme has none); dimmed
 * while not selected (the effect is off).
 */
public class PresetTextView extends AppCompatTextView {
    public PresetTextView(Context context) {
        super(context);
    }

    public PresetTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPresetColor(int iconRes, int tintAttr) {
        Drawable icon = ContextCompat.getDrawable(getContext(), iconRes);
        // A missing drawable leaves the current icon in place.
        if (icon == null) return;
        int color = EffectConfig.getInstance().accentColor;
        TypedValue value = new TypedValue();
        // Only a literal colour counts; any other kind of value keeps the accent colour.
        if (getContext().getTheme().resolveAttribute(tintAttr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            color = value.data;
        }
        // mutate gives this icon its own state, so tinting it does not change other uses of the
        // same drawable resource.
        icon = DrawableCompat.wrap(icon.mutate());
        DrawableCompat.setTint(icon, color);
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        // setCompoundDrawablesRelative uses the bounds as set, so they must be given first.
        icon.setBounds(0, 0, size, size);
        setCompoundDrawablesRelative(icon, null, null, null);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : 0.5f);
    }
}
