/*
 * Plays one of fifteen numbered entry effects on a view. animate centres the pivot, replaces the
 * shared AnimatorSet, lets one private builder add its ObjectAnimators to that set with
 * playTogether, then starts it. The builders read the duration field, so setDuration2 must come
 * before animate to take effect. Most combined effects run their alpha for 1.5 times that
 * duration, so the fade ends after the motion.
 */
package app.animation.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {
    /**
     * Milliseconds per animator, 700 by default; with the default, the 3/2 alpha runs last 1050
     * ms.
     */
    protected long duration = 700;
    /**
     * Replaced on every animate call, so getAnimatorSet returns only the set of the latest call.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    private void fadeIn(View view) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(duration);
        getAnimatorSet().playTogether(fadeIn);
    }

    private void zoomIn(View view) {
        // Scales from twice the size down to normal through 1.5, about the centre pivot that
        // animate sets.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 2f, 1.5f, 1f);
        scaleX.setDuration(duration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 2f, 1.5f, 1f);
        scaleY.setDuration(duration);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        // Integer arithmetic: 700 * 3 / 2 = 1050 ms, while an odd duration such as 701 gives 1051
        // because the half is dropped.
        fadeIn.setDuration(duration * 3 / 2);
        getAnimatorSet().playTogether(scaleX, scaleY, fadeIn);
    }

    private void flipYIn(View view) {
        // Turns the view about its vertical axis from edge-on to facing the viewer.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotationY", -90f, 0f);
        rotation.setDuration(duration);
        getAnimatorSet().playTogether(rotation);
    }

    private void flipXIn(View view) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotationX", -90f, 0f);
        rotation.setDuration(duration);
        getAnimatorSet().playTogether(rotation);
    }

    private void spinIn(View view) {
        // Unwinds three full turns down to 0; the int literals widen to float, so all four values
        // are angles.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 1080f, 720f, 360, 0);
        rotation.setDuration(duration);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(duration * 3 / 2);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.5f, 1f);
        scaleX.setDuration(duration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.5f, 1f);
        scaleY.setDuration(duration);
        getAnimatorSet().playTogether(rotation, fadeIn, scaleX, scaleY);
    }

    /**
     * Uses the measured size, so a view that has not been measured yet gets a pivot of 0,0.
     */
    private void setPivotToCenter(View view) {
        view.setPivotX(view.getMeasuredWidth() / 2.0f);
        view.setPivotY(view.getMeasuredHeight() / 2.0f);
    }

    private void flipUpIn(View view) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotationX", 90f, 0f);
        rotation.setDuration(duration);
        // Rises 300 px from below while tipping upright about the horizontal axis.
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY", 300f, 0f);
        translation.setDuration(duration);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(duration * 3 / 2);
        getAnimatorSet().playTogether(rotation, translation, fadeIn);
    }

    private void slideFromLeftIn(View view) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotationY", 90f, 0f);
        rotation.setDuration(duration);
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationX", -300f, 0f);
        translation.setDuration(duration);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(duration * 3 / 2);
        getAnimatorSet().playTogether(rotation, translation, fadeIn);
    }

    private void shake(View view) {
        // ofFloat treats every argument as a translationX value, spaced evenly in time. The view
        // swings between -25 and 25 px with brief stops near 0 between swings.
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationX", 0, 0.1f, -25, 0.26f, 25, 0.42f, -25, 0.58f, 25, 0.74f, -25, 0.9f, 1, 0);
        translation.setDuration(duration);
        getAnimatorSet().playTogether(translation);
    }

    private void swingIn(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 2f, 1.5f, 1f);
        scaleX.setDuration(duration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 2f, 1.5f, 1f);
        scaleY.setDuration(duration);
        // Adds a 25-degree tilt and an 80 px sideways shift to the zoom-in scale; both settle to
        // 0.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 25f, 0f);
        rotation.setDuration(duration);
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationX", 80f, 0f);
        translation.setDuration(duration);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(duration * 3 / 2);
        getAnimatorSet().playTogether(scaleX, scaleY, rotation, translation, fadeIn);
    }

    private void slideUpIn(View view) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY", 300f, 0f);
        translation.setDuration(duration);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(duration * 3 / 2);
        getAnimatorSet().playTogether(translation, fadeIn);
    }

    private void slideFromLeftOutIn(View view) {
        // Same path and fade as slideFromLeftIn but without the rotationY turn.
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationX", -300f, 0f);
        translation.setDuration(duration);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(duration * 3 / 2);
        getAnimatorSet().playTogether(translation, fadeIn);
    }

    private void slideFromRightIn(View view) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationX", 300f, 0f);
        translation.setDuration(duration);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(duration * 3 / 2);
        getAnimatorSet().playTogether(translation, fadeIn);
    }

    private void slideDownIn(View view) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY", -300f, 0f);
        translation.setDuration(duration);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(duration * 3 / 2);
        getAnimatorSet().playTogether(translation, fadeIn);
    }

    private void rollIn(View view) {
        // Five values give four equal segments; the repeated 88 holds the view nearly edge-on from
        // 25% to 50% of the run before it turns to face forward.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotationY", 90f, 88f, 88f, 45f, 0f);
        rotation.setDuration(duration);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.4f, 0.8f, 1f);
        fadeIn.setDuration(duration * 3 / 2);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 0.5f, 0.9f, 0.9f, 1f);
        scaleX.setDuration(duration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 0.5f, 0.9f, 0.9f, 1f);
        scaleY.setDuration(duration);
        getAnimatorSet().playTogether(rotation, fadeIn, scaleX, scaleY);
    }

    public void animate(View view, int animType) {
        // The pivot is set before the builders run, so every rotation and scale turns about the
        // centre; the builders do not set it themselves.
        setPivotToCenter(view);
        // A fresh set keeps animators from an earlier call out of this run; the previous set is
        // left as it is.
        animatorSet = new AnimatorSet();
        // Cases 5 and 9 both play flipUpIn. An animType outside 0 to 14 adds nothing, so an empty
        // set starts and only the pivot changes.
        switch (animType) {
            case 0:
                fadeIn(view);
                break;
            case 1:
                zoomIn(view);
                break;
            case 2:
                flipYIn(view);
                break;
            case 3:
                flipXIn(view);
                break;
            case 4:
                spinIn(view);
                break;
            case 5:
                flipUpIn(view);
                break;
            case 6:
                slideFromLeftIn(view);
                break;
            case 7:
                shake(view);
                break;
            case 8:
                swingIn(view);
                break;
            case 9:
                flipUpIn(view);
                break;
            case 10:
                slideUpIn(view);
                break;
            case 11:
                slideFromRightIn(view);
                break;
            case 12:
                slideFromLeftOutIn(view);
                break;
            case 13:
                slideDownIn(view);
                break;
            case 14:
                rollIn(view);
                break;
        }
        // Starts the animators added by this call.
        animatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    /**
     * Affects only later animate calls; animators already built keep their durations.
     */
    public void setDuration2(long duration) {
        this.duration = duration;
    }
}
