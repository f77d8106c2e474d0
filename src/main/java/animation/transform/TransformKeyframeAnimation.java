/*
 * Holds one keyframe animation per layer transform property: anchor point, position, scale,
 * rotation, skew, skew axis, opacity, start opacity and end opacity. Each one is null when the
 * source animatable has no value for it. The expected order is to build from a
 * TransformKeyframeAnimatable, register with a layer and a listener, and advance everything with
 * setProgress. getMatrix then folds the current values into a single Matrix. applyValueCallback
 * replaces or creates animations so callers can override values. getMatrix and getMatrixAtProgress
 * both reset and return the same Matrix field, so each call overwrites the result of the previous
 * one.
 */
package animation.transform;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

import app.animation.keyframe.TransformKeyframeAnimatable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

public class TransformKeyframeAnimation {
    
    private BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    /**
     * Typed with a wildcard keyframe type so it can hold a split-dimension position animation as
     * well as a PointF one; applyValueCallback checks for that subtype before routing X or Y
     * callbacks.
     */
    private BaseKeyframeAnimation<?, PointF> position;
    private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    private BaseKeyframeAnimation<Float, Float> rotation;
    private FloatKeyframeAnimation skew;
    private FloatKeyframeAnimation skewAxis;
    private BaseKeyframeAnimation<Integer, Integer> opacity;
    private BaseKeyframeAnimation<?, Float> startOpacity;

    private BaseKeyframeAnimation<?, Float> endOpacity;
    /**
     * A single instance reused by getMatrix and getMatrixAtProgress instead of a new Matrix per
     * frame.
     */
    private final Matrix matrix = new Matrix();
    private Matrix skewMatrix1;
    private Matrix skewMatrix2;
    private Matrix skewMatrix3;
    private float[] matrixValues;
    
    public TransformKeyframeAnimation(TransformKeyframeAnimatable transformKeyframeAnimatable) {
        anchorPoint = transformKeyframeAnimatable.getAnchorPoint() == null ? null : transformKeyframeAnimatable.getAnchorPoint().createAnimation();
        position = transformKeyframeAnimatable.getPosition() == null ? null : transformKeyframeAnimatable.getPosition().createAnimation();
        scale = transformKeyframeAnimatable.getScale() == null ? null : transformKeyframeAnimatable.getScale().createAnimation();
        rotation = transformKeyframeAnimatable.getRotation() == null ? null : transformKeyframeAnimatable.getRotation().createAnimation();

        FloatKeyframeAnimation floatKeyframeAnimation;
        if (transformKeyframeAnimatable.getSkew() == null) {
            floatKeyframeAnimation = null;
        } else {
            // The cast requires createAnimation to return a FloatKeyframeAnimation; any other
            // animation type throws ClassCastException here, and the same holds for the skew axis
            // below.
            floatKeyframeAnimation = (FloatKeyframeAnimation) transformKeyframeAnimatable.getSkew().createAnimation();
        }
        skew = floatKeyframeAnimation;

        // The skew scratch matrices and value buffer are allocated only when a skew animation
        // exists, here at construction time or when a skew callback first creates one.
        if (skew != null) {
            skewMatrix1 = new Matrix();
            skewMatrix2 = new Matrix();
            skewMatrix3 = new Matrix();
            matrixValues = new float[9];
        } else {
            skewMatrix1 = null;
            skewMatrix2 = null;
            skewMatrix3 = null;
            matrixValues = null;
        }

        skewAxis = transformKeyframeAnimatable.getSkewAxis() == null ? null : (FloatKeyframeAnimation) transformKeyframeAnimatable.getSkewAxis().createAnimation();
       
        // Unlike the other fields, opacity has no else branch; it stays at the field default of
        // null when absent.
        if (transformKeyframeAnimatable.getOpacity() != null) {
            opacity = transformKeyframeAnimatable.getOpacity().createAnimation();
        }

        if (transformKeyframeAnimatable.getStartOpacity() != null) {
            startOpacity = transformKeyframeAnimatable.getStartOpacity().createAnimation();
        } else {
            startOpacity = null;
        }

        if (transformKeyframeAnimatable.getEndOpacity() != null) {
            endOpacity = transformKeyframeAnimatable.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }
    
    /**
     * Each field is passed exactly as it stands, including those that are null. The instances
     * passed are the ones present at the time of the call.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(this.opacity);
        layer.addAnimation(this.startOpacity);
        layer.addAnimation(this.endOpacity);
  
        layer.addAnimation(this.anchorPoint);
        layer.addAnimation(this.position);
        layer.addAnimation(this.scale);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.skew);
        layer.addAnimation(this.skewAxis);
    }
    
    /**
     * The same listener is attached to every non-null animation, so a change in any one property
     * reaches it.
     */
    public void addListener(BaseKeyframeAnimation.AnimationListener animationListener) {
        if (opacity != null) {
            opacity.addUpdateListener(animationListener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(animationListener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(animationListener);
        }
        
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(animationListener);
        }
        if (position != null) {
            position.addUpdateListener(animationListener);
        }
        if (scale != null) {
            scale.addUpdateListener(animationListener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(animationListener);
        }
        if (skew != null) {
            skew.addUpdateListener(animationListener);
        }
        if (skewAxis != null) {
            skewAxis.addUpdateListener(animationListener);
        }
    }
    
    /**
     * Properties are matched by identity against the LottieProperty constants. A missing
     * property gets a static animation with a neutral default: a zero point, ScaleXY(), rotation
     * 0, or opacity 100. Animations created here reach a layer or listener only if
     * addAnimationsToLayer or addListener runs afterwards. Returns false for unknown properties.
     */
    public <T> boolean applyValueCallback(T property, LottieValueCallback<T> callback) {
        
        // Each existing animation keeps its keyframes and only has its callback replaced. A
        // missing one is created as a ValueCallbackKeyframeAnimation built around the default
        // value.
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            if (this.anchorPoint == null) {
                this.anchorPoint = new ValueCallbackKeyframeAnimation(callback, new PointF());
            } else {
                this.anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            if (this.position == null) {
                this.position = new ValueCallbackKeyframeAnimation(callback, new PointF());
            } else {
                this.position.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION_X) {
            // X and Y callbacks only apply to a SplitDimensionPathKeyframeAnimation position. Any other
            // position, including null, returns false.
            BaseKeyframeAnimation<?, PointF> baseKeyframeAnimation = this.position;
            if (baseKeyframeAnimation instanceof SplitDimensionPathKeyframeAnimation) {
                ((SplitDimensionPathKeyframeAnimation) baseKeyframeAnimation).setXValueCallback((LottieValueCallback) callback);
            } else
                return false;
        } else if (property == LottieProperty.TRANSFORM_POSITION_Y) {
            BaseKeyframeAnimation<?, PointF> baseKeyframeAnimation2 = this.position;
            if (baseKeyframeAnimation2 instanceof SplitDimensionPathKeyframeAnimation) {
                ((SplitDimensionPathKeyframeAnimation) baseKeyframeAnimation2).setYValueCallback((LottieValueCallback) callback);
            } else
                return false;
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            if (this.scale == null) {
                this.scale = new ValueCallbackKeyframeAnimation(callback, new ScaleXY());
            } else {
                this.scale.setValueCallback((LottieValueCallback<ScaleXY>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            if (this.rotation == null) {
                this.rotation = new ValueCallbackKeyframeAnimation(callback, Float.valueOf(0.0F));
            } else {
                this.rotation.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            if (this.opacity == null) {
                this.opacity = new ValueCallbackKeyframeAnimation(callback, Integer.valueOf(100));
            } else {
                this.opacity.setValueCallback((LottieValueCallback<Integer>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_START_OPACITY) {
            if (this.startOpacity == null) {
                // Start and end opacity default to a Float of 100, while TRANSFORM_OPACITY above
                // defaults to an Integer of 100, matching the value types of their fields.
                this.startOpacity = new ValueCallbackKeyframeAnimation(callback, Float.valueOf(100.0F));
            } else {
                this.startOpacity.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_END_OPACITY) {
            if (this.endOpacity == null) {
                this.endOpacity = new ValueCallbackKeyframeAnimation(callback, Float.valueOf(100.0F));
            } else {
                this.endOpacity.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_SKEW) {
            if (this.skew == null) {
                // The skew and skew axis defaults are single-keyframe FloatKeyframeAnimations at 0
                // rather than ValueCallbackKeyframeAnimations, because getMatrix reads both
                // through getFloatValue. setValueCallback runs whether or not the animation was
                // just created.
                this.skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe(Float.valueOf(0.0F))));
                this.skewMatrix1 = new Matrix();
                this.skewMatrix2 = new Matrix();
                this.skewMatrix3 = new Matrix();
                this.matrixValues = new float[9];
            }
            this.skew.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE) {
            if (this.skewAxis == null) {
                this.skewAxis = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe(Float.valueOf(0.0F))));
            }
            this.skewAxis.setValueCallback((LottieValueCallback<Float>) callback);
        } else
            return false; 
        return true;
    }
    
    /**
     * Each pre* call applies before what the matrix already holds, so a point is transformed in
     * reverse code order: minus anchor, then scale, skew, rotation and finally position. For
     * example, anchor (5,5) and position (10,20) alone map the point (5,5) to (0,0) and then to
     * (10,20). Read only after setProgress, because the values come from each animation's current
     * progress.
     */
    public Matrix getMatrix() {
        float skewX;
        float skewY;
        // The reset is required because the matrix is reused; without it, every frame would stack
        // on top of the previous frame's transform.
        this.matrix.reset();
        
        PointF position = this.position == null ? null : this.position.getValue();
        // Zero translations, zero rotation, unit scale and zero anchor are skipped because they
        // would leave the matrix unchanged.
        if (position != null && (position.x != 0.0f || position.y != 0.0f)) {
            this.matrix.preTranslate(position.x, position.y);
        }

        if (this.rotation != null) {
            float rotation;
            BaseKeyframeAnimation<Float, Float> baseKeyframeAnimation = this.rotation;
            // A callback-driven rotation is read through getValue. Any other rotation is assumed
            // to be a FloatKeyframeAnimation, so a different type would fail the cast.
            if (baseKeyframeAnimation instanceof ValueCallbackKeyframeAnimation) {
                rotation = baseKeyframeAnimation.getValue().floatValue();
            } else {
                rotation = ((FloatKeyframeAnimation) baseKeyframeAnimation).getFloatValue();
            }
            if (rotation != 0.0f)
                this.matrix.preRotate(rotation);
        }

        if (this.skew != null) {
            // With no skew axis, skewX is 0 and skewY is 1, the cosine and sine of 90 degrees.
            // That is exactly what an axis of 0 gives, so a null axis behaves like axis 0.
            if (this.skewAxis == null) {
                skewX = 0.0f;
            } else {
                skewX = (float)Math.cos(Math.toRadians((-this.skewAxis.getFloatValue() + 90.0f)));
            } 
            if (this.skewAxis == null) {
                skewY = 1.0f;
            } else {
                skewY = (float)Math.sin(Math.toRadians((-this.skewAxis.getFloatValue() + 90.0f)));
            } 
            // The shear factor is the tangent of the skew angle in degrees; a skew of 45 gives 1.
            float skewX2 = (float)Math.tan(Math.toRadians(this.skew.getFloatValue()));
            clearMatrixValues();
            // skewMatrix1 rotates by the axis-derived angle, skewMatrix2 shears y by skewX2 times
            // x, and skewMatrix3 is the inverse rotation of skewMatrix1. Together they shear along
            // the rotated axis.
            this.matrixValues[0] = skewX;
            this.matrixValues[1] = skewY;
            this.matrixValues[3] = -skewY;
            this.matrixValues[4] = skewX;
            this.matrixValues[8] = 1.0f;
            this.skewMatrix1.setValues(this.matrixValues);
            // Each matrix fills only some of the nine slots, so the buffer is zeroed between them.
            // Without this, skewMatrix2 would inherit slot 1 (skewY) from skewMatrix1.
            clearMatrixValues();
            this.matrixValues[0] = 1.0f;
            this.matrixValues[3] = skewX2;
            this.matrixValues[4] = 1.0f;
            this.matrixValues[8] = 1.0f;
            this.skewMatrix2.setValues(this.matrixValues);
            clearMatrixValues();
            this.matrixValues[0] = skewX;
            this.matrixValues[1] = -skewY;
            this.matrixValues[3] = skewY;
            this.matrixValues[4] = skewX;
            this.matrixValues[8] = 1.0f;
            this.skewMatrix3.setValues(this.matrixValues);
            // After these two calls skewMatrix3 holds skewMatrix3 × skewMatrix2 × skewMatrix1,
            // with skewMatrix1 applied first. With axis 0 and skew 45 the product maps (0,1) to
            // (-1,1), a pure horizontal shear.
            this.skewMatrix2.preConcat(this.skewMatrix1);
            this.skewMatrix3.preConcat(this.skewMatrix2);
            this.matrix.preConcat(this.skewMatrix3);
        } 

        if (this.scale != null) {
            // ScaleXY is used as a factor where 1 means unchanged, so only other values add a
            // scale step.
            ScaleXY scaleXY = this.scale.getValue();
            if (scaleXY.getScaleX() != 1.0f || scaleXY.getScaleY() != 1.0f)
                this.matrix.preScale(scaleXY.getScaleX(), scaleXY.getScaleY()); 
        } 

        if (this.anchorPoint != null) {
            PointF anchorPoint2 = this.anchorPoint.getValue();
            if (anchorPoint2.x != 0.0f || anchorPoint2.y != 0.0f)
                this.matrix.preTranslate(-anchorPoint2.x, -anchorPoint2.y); 
        } 
        return this.matrix;
    }

    /**
     * Builds a partial transform for a fraction f of the current values and ignores skew. Position
     * is multiplied by f, each scale factor is raised to the power f, and rotation is multiplied
     * by f and pivots on the anchor point instead of translating by it. For example, at f = 0.5 a
     * position of (100,0) becomes (50,0), a scale of 4 becomes 2, and 90 degrees becomes 45. At f
     * = 0 every step is the identity.
     */
    public Matrix getMatrixAtProgress(float floatValue) {
        ScaleXY valueScale;
        PointF positionStart = this.position == null ? null : this.position.getValue();
        BaseKeyframeAnimation<ScaleXY, ScaleXY> scaleStart = this.scale;
        if (scaleStart == null) {
            valueScale = null;
        } else {
            valueScale = scaleStart.getValue();
        }
        this.matrix.reset();
        if (positionStart != null) {
            this.matrix.preTranslate(positionStart.x * floatValue, positionStart.y * floatValue);
        }
        if (valueScale != null) {
            double d = floatValue;
            this.matrix.preScale((float)Math.pow(valueScale.getScaleX(), d), (float)Math.pow(valueScale.getScaleY(), d));
        }
        if (this.rotation != null) {
            PointF valueRotate;
            float startRotation = this.rotation.getValue().floatValue();
            BaseKeyframeAnimation<PointF, PointF> baseKeyframeAnimation = this.anchorPoint;
            if (baseKeyframeAnimation == null) {
                valueRotate = null;
            } else {
                valueRotate = baseKeyframeAnimation.getValue();
            } 
            Matrix matrix = this.matrix;
            float f2 = startRotation * floatValue;
            float f3 = 0.0f, f4 = 0.0f;
            if (valueRotate != null)
                f3 = valueRotate.x; 
            if (valueRotate != null)
                f4 = valueRotate.y; 
            // The pivot falls back to (0,0) when there is no anchor animation.
            matrix.preRotate(f2, f3, f4);
        }
        return this.matrix;
    }
    
    /**
     * Pushes the same progress into every non-null animation. getMatrix and the opacity getters
     * report values for whatever progress was last set here.
     */
    public void setProgress(float progress) {
        if (this.opacity != null) {
            this.opacity.setProgress(progress);
        }
        if (this.startOpacity != null) {
            this.startOpacity.setProgress(progress);
        }
        if (this.endOpacity != null) {
            this.endOpacity.setProgress(progress);
        }
        
        if (this.anchorPoint != null) {
            this.anchorPoint.setProgress(progress);
        }
        if (this.position != null) {
            this.position.setProgress(progress);
        }
        if (this.scale != null) {
            this.scale.setProgress(progress);
        }
        if (this.rotation != null) {
            this.rotation.setProgress(progress);
        }
        if (this.skew != null) {
            this.skew.setProgress(progress);
        }
        if (this.skewAxis != null) {
            this.skewAxis.setProgress(progress);
        }
    }
    
    /**
     * Only called inside getMatrix's skew branch, where matrixValues has been allocated; it is
     * null whenever skew is null.
     */
    private void clearMatrixValues() {
        for (int i = 0; i < 9; i++) {
            this.matrixValues[i] = 0.0F;
        }
    }
    
    /**
     * Any of the three opacity getters may return null when the source had no such property and no
     * callback created one.
     */
    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return this.opacity;
    }

    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return this.startOpacity;
    }

    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return this.endOpacity;
    }
}
