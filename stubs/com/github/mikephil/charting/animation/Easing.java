// Stands in for MPAndroidChart (com.github.mikephil.charting, outside code, no registry serves it).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Quadratic ease in for the first half, ease out for the second. */
    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2f;
        if (t < 1f) {
            return t * t / 2f;
        }
        t -= 1f;
        return -(t * (t - 2f) - 1f) / 2f;
    };
}
