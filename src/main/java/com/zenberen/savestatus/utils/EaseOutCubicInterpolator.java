/*
 * Maps progress x in 0..1 to (x-1)^3+1, so it moves fast at first and slows toward 1.
 */
package com.zenberen.savestatus.utils;

import android.view.animation.Interpolator;

/**
 * Ease out cubic interpolator
 */
final class EaseOutCubicInterpolator implements Interpolator {
  @Override
  public float getInterpolation(float x) {
    x -= 1.0F;

    return x * x * x + 1.0F;
  }

  EaseOutCubicInterpolator() {
  }
}
