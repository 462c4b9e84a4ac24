/*
 * Parcel creator callbacks for CustomViewPager.SavedState. createFromParcel rebuilds a state using
 * the given class loader, and newArray returns an array of the requested size with every slot
 * null.
 */
package com.zenberen.savestatus.utils;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

/**
 * Pager state creator
 */
final class PagerStateCreator implements ParcelableCompatCreatorCallbacks<CustomViewPager.SavedState> {
  PagerStateCreator() {
  }

  @Override
  public CustomViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
    return new CustomViewPager.SavedState(parcel, classLoader);
  }

  @Override
  public CustomViewPager.SavedState[] newArray(int size) {
    return new CustomViewPager.SavedState[size];
  }
}
