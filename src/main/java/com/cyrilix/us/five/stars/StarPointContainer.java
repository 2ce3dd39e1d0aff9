/*
 * Animates one star ImageView from zero to full scale over 150 ms and runs the caller's next step
 * when that ends, so stars can be revealed one after another. The running AnimatorSet is kept in a
 * field so that reset can stop it.
 */
package com.cyrilix.us.five.stars;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Holds one star of the rating dialog and reveals it by growing it from nothing.
 */
public class StarPointContainer extends FrameLayout {
    public AnimatorSet animator;

    public StarPointContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Grows the star to full size, then runs next (may be null). */
    public void animateStar(ImageView star, final Runnable next) {
        // Each call replaces the field with a new set and does not cancel one that is still
        // running, so call reset first to stop it.
        animator = new AnimatorSet();
        animator.playTogether(ObjectAnimator.ofFloat(star, "scaleX", 0f, 1f), ObjectAnimator.ofFloat(star, "scaleY", 0f, 1f));
        animator.setDuration(150L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (next != null) {
                    next.run();
                }
            }
        });
        animator.start();
    }

    /** Stops a running reveal without going on to the next star. */
    public void reset() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel still delivers onAnimationEnd,
            // which would otherwise run next and carry the chain on.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }
}
