/*
 * Base for one animation keyframe. It fixes a type, an optional interpolator and a duration when
 * built, and holds a progress fraction that callers set and then read back, either raw or run
 * through the interpolator.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class AnimationKeyframe {
    public float extraFraction;
    public float fraction;
    public final Interpolator interpolator;
    public final long duration;
    public final int type;

    public AnimationKeyframe(int type, Interpolator interpolator, long duration) {
        this.type = type;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return this.duration;
    }

    public float getFraction() {
        return this.fraction;
    }

    public float getInterpolatedFraction() {
        Interpolator interpolator = this.interpolator;
        // With no interpolator the raw fraction is returned as is, so a null interpolator acts as
        // linear; e.g. a fraction of 0.25 reads back as 0.25.
        return interpolator != null ? interpolator.getInterpolation(this.fraction) : this.fraction;
    }

    public Interpolator getInterpolator() {
        return this.interpolator;
    }

    public int getType() {
        return this.type;
    }

    public void setFraction(float f) {
        this.fraction = f;
    }
}
