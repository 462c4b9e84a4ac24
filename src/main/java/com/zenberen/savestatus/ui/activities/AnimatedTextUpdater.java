/*
 * Mirrors a running ValueAnimator into a TextView: on every animation frame, the animator's
 * current value is turned into a string and shown.
 */
package com.zenberen.savestatus.ui.activities;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class AnimatedTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    final TextView textView;

    AnimatedTextUpdater(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        textView.setText(animator.getAnimatedValue().toString());
    }
}
