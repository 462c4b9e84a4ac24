/*
 * Orders CustomViewPager page items by ascending position; a negative result puts lhs first.
 */
package com.zenberen.savestatus.utils;

import java.util.Comparator;

/**
 * Page order comparator
 */
final class PageOrderComparator implements Comparator<CustomViewPager.PageItem> {
  PageOrderComparator() {
  }

  @Override
  public int compare(CustomViewPager.PageItem lhs, CustomViewPager.PageItem rhs) {
    return lhs.position - rhs.position;
  }
}
