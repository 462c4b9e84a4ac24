/*
 * A ViewPager with the two standard constructors, so it can be built in code or inflated from a
 * layout, plus two small nested types that hold data only.
 */
package com.zenberen.savestatus.utils;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;

import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the category screen's tabs.
 */
public class CustomViewPager extends ViewPager {
  public CustomViewPager(Context context) {
    super(context);
  }

  public CustomViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  static class PageItem {
    int position;
  }

  public static class SavedState extends AbsSavedState {
    SavedState(Parcel parcel, ClassLoader classLoader) {
      super(parcel, classLoader);
    }
  }
}
