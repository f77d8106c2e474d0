/*
 * Drives an endless linear rotation from 0 to 360 degrees, one turn every 20 seconds, and forwards
 * each animated angle to an optional UpdateListener. setRunning starts, pauses and resumes the
 * rotation; stop ends it.
 */
package app.animation.view;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import logging.Logger;

public class RotationAnimator implements ValueAnimator.AnimatorUpdateListener{

    private final ValueAnimator animator;
    private final UpdateListener listener;

    public RotationAnimator(UpdateListener listener){
        this.listener = listener;
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(20000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
    }

    public void setRunning(boolean running){
        if(animator == null){
            Logger.info("mValueAnimator is null !");
            return;
        }
        if(running) {
            // A paused animator is resumed so the angle carries on from where it stopped. Calling
            // start instead would restart the rotation at 0.
            if (animator.isPaused()) {
                animator.resume();
            } else if(!animator.isRunning()){
                animator.start();
            }
        }else{
            // Pausing only a running animator leaves an animator that was never started or already
            // paused untouched.
            if(animator.isRunning())
                animator.pause();
        }
    }

    public void stop(){
        if(animator != null){
            if(animator.isRunning())
                animator.cancel();
            animator.end();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With a null listener the angle updates are dropped.
        if(listener != null)
            listener.onValueChanged((float)animation.getAnimatedValue());
    }


    public interface UpdateListener{
        void onValueChanged(float value);
    }
}
