/*
 * Helpers for the widget module: formatting play time, asking the launcher to pin a widget, making
 * system bars transparent, converting dp to pixels, judging color brightness, and a four-step
 * instructions dialog. The dialog keeps mStep texts, mStepIcon pictures and its radio button ids
 * in step, all indexed by the page position held in the static mSelectPosition. Swipes update the
 * views through the page listener, and arrow taps move the position, clamp it to the first or last
 * page and update the same views.
 */
package com.fenvaro.musicwidget.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.dimens.DrawableIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.LayoutIds;
import app.res.dimens.StringIds;
import app.res.dimens.ResStyle;
import zoom.ZoomImageView;

public class WidgetUtils {
    /**
     * Step description string ids. There must be as many entries as in mStepIcon and the dialog's
     * radio buttons, since one position indexes all of them.
     */
    private static int[] mStep = new int[]{
            StringIds.stepText1,
            StringIds.stepText2,
            StringIds.stepText3,
            StringIds.stepText4
    };

    private static int[] mStepIcon = new int[]{
            DrawableIds.stepIcon1,
            DrawableIds.stepIcon2,
            DrawableIds.stepIcon3,
            DrawableIds.stepIcon4
    };

    /**
     * Current dialog page. It is static, so every open dialog shares it, and showWidgetAddDialog
     * resets it to 0 each time.
     */
    private static int mSelectPosition = 0;

    /**
     * Truncates to whole seconds, then splits: 75000 ms gives 75 s, which is 1 minute 15 seconds,
     * shown as 01:15. The hours field is added only when it is nonzero; for example, 4232000 ms
     * gives 1 h 10 min 32 s.
     */
    public static String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        return hours != 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds); // 01:10:32
    }

    /**
     * On API 26 and later, asks the launcher to pin the given widget provider with views as its
     * preview, provided pinning is supported and isMinuOrMeizu is false. In every other case it
     * falls back to the instructions dialog.
     */
    public static void createWidget(Context context, Class widget, RemoteViews views) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isMinuOrMeizu() && appWidgetManager.isRequestPinAppWidgetSupported()) {
            // The callback PendingIntent wraps an Intent with no action or target.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Bundle extras = new Bundle();
            extras.putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, views);

            ComponentName comp = new ComponentName(context, widget);
            appWidgetManager.requestPinAppWidget(comp, extras, pendingIntent);
        } else {
            showWidgetAddDialog(context);
        }
    }

    /**
     * With isLight true the light-bar flags are left out, so bar icons keep their default light
     * color; false adds them for dark icons. Both variants let content draw under the status and
     * navigation bars, which are then made transparent.
     */
    public static void immerseBar(Activity activity, boolean isLight) {
        Window window = activity.getWindow();
        if (isLight) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

        int systemVersion = Build.VERSION.SDK_INT;
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Android10源码中的一个叫EnsureNavigationBarContrastWhenTransparent的flag设置为“false”。
        // 导航栏半透明解决方案
        if (systemVersion >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
            window.setStatusBarContrastEnforced(false);
        }
    }

    /**
     * 显示小部件添加弹窗
     */
    public static void showWidgetAddDialog(Context context) {
        // show() comes first, and the window's content, size, dim and gravity are set afterwards
        // on the live window.
        Dialog dialog = new Dialog(context, ResStyle.dialogStyle);
        dialog.show();

        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        window.setContentView(LayoutIds.widgetAddDialogLayout);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Assigning flags outright replaces any flags the style set, leaving only dim-behind,
        // applied at half strength below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        // Radio button ids for the page indicator, one per step, in the same order as mStep and
        // mStepIcon.
        final int[] rbPointId = new int[]{
                ResourceIdsA.rbPoint1,
                ResourceIdsA.rbPoint2,
                ResourceIdsA.rbPoint3,
                ResourceIdsA.rbPoint4
        };
        TextView tvDetail = dialog.findViewById(ResourceIdsA.detailText);
        RadioGroup radioGroup = dialog.findViewById(ResourceIdsA.widgetRadioGroup);
        ImageView ivLeft = dialog.findViewById(ResourceIdsA.leftArrow);
        ImageView ivRight = dialog.findViewById(ResourceIdsA.rightArrow);
        androidx.viewpager.widget.ViewPager viewPager = dialog.findViewById(ResourceIdsA.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mStepIcon.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a new ZoomImageView showing that step's picture. destroyItem
                // removes it again, so views are not reused.
                ZoomImageView imageView = new ZoomImageView(context);
                imageView.setImageResource(mStepIcon[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        // Puts the views in the first-page state directly, since the page listener is only added
        // afterwards.
        viewPager.setCurrentItem(0);
        mSelectPosition = 0;
        tvDetail.setText(context.getString(mStep[0]));
        radioGroup.check(rbPointId[0]);
        ivLeft.setImageResource(DrawableIds.arrowLeftDisabled);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and programmatic moves both land here, so this keeps mSelectPosition and
                // the text, radio button and arrows in line with the visible page.
                mSelectPosition = position;
                tvDetail.setText(context.getString(mStep[position]));
                radioGroup.check(rbPointId[position]);
                if (position == 0) {
                    ivLeft.setImageResource(DrawableIds.arrowLeftDisabled);
                } else {
                    ivLeft.setImageResource(DrawableIds.arrowLeftEnabled);
                }
                // The right arrow is disabled on the last page, which is index 3 with four steps.
                if (position >= mStep.length - 1) {
                    ivRight.setImageResource(DrawableIds.arrowRightDisabled);
                } else {
                    ivRight.setImageResource(DrawableIds.arrowRightEnabled);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From page 1 a tap goes to 0 and disables the left arrow; a tap at 0 goes to -1
                // and is clamped back to 0. The right arrow is re-enabled because moving left
                // never lands on the last page.
                mSelectPosition--;
                if (mSelectPosition <= 0) {
                    mSelectPosition = 0;
                    ivLeft.setImageResource(DrawableIds.arrowLeftDisabled);
                } else {
                    ivLeft.setImageResource(DrawableIds.arrowLeftEnabled);
                }
                viewPager.setCurrentItem(mSelectPosition);
                ivRight.setImageResource(DrawableIds.arrowRightEnabled);
                radioGroup.check(rbPointId[mSelectPosition]);
                tvDetail.setText(context.getString(mStep[mSelectPosition]));
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the left arrow. From page 2 a tap reaches 3, the last index, and
                // disables the right arrow; from 3 it would reach 4 and is clamped to 3.
                mSelectPosition++;
                if (mSelectPosition >= mStepIcon.length - 1) {
                    mSelectPosition = mStepIcon.length - 1;
                    ivRight.setImageResource(DrawableIds.arrowRightDisabled);
                } else {
                    ivRight.setImageResource(DrawableIds.arrowRightEnabled);
                }
                viewPager.setCurrentItem(mSelectPosition);
                ivLeft.setImageResource(DrawableIds.arrowLeftEnabled);
                radioGroup.check(rbPointId[mSelectPosition]);
                tvDetail.setText(context.getString(mStep[mSelectPosition]));
            }
        });
    }

    /**
     * Scales by screen density and rounds half up: 10 dp at density 2.75 is 27.5, plus 0.5 gives
     * 28 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 判断颜色是否是亮色
     */
    public static boolean isColorLight(int color) {
        // Relative luminance runs from 0 for black to 1 for white, and 0.5 or above counts as
        // light.
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * 检查是否是小米或魅族
     */
    public static boolean isMinuOrMeizu() {
        // Compares Build.MANUFACTURER with two fixed names, ignoring case; a null manufacturer
        // gives false.
        String deviceManufacturer = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(deviceManufacturer) ||
                "Meizu".equalsIgnoreCase(deviceManufacturer)) {
            return true;
        } else {
            return false;
        }
    }
}
