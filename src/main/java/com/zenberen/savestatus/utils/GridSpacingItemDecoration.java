/*
 * Gives each grid cell full spacing on its outer edges and half spacing toward its neighbours.
 * Cells in the first row also get spacing on top, and every cell gets it on the bottom.
 */
package com.zenberen.savestatus.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid recyclerView item spacing decorator
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

  private int spacing;
  private int spanCount;

  public GridSpacingItemDecoration(int spacing, int spanCount) {
    this.spacing = spacing;
    this.spanCount = spanCount;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.bottom = spacing;

    int position = parent.getChildAdapterPosition(view);

    int left, right;

    // With more than two columns, say spanCount 3 and spacing 16, column 0 gets left 16 and right
    // 8, column 2 gets 8 and 16, and the middle column gets 8 and 8.
    if (spanCount > 2) {
      if (position == 0 || position % spanCount == 0) {
        left = spacing;
        right = spacing / 2;
      } else if (position % spanCount == spanCount-1) {
        left = spacing / 2;
        right = spacing;
      } else {
        left = spacing / 2;
        right = spacing / 2;
      }
    } else {
      // With spanCount 1, position % 1 is always 0, so every cell takes this first branch.
      if (position == 0 || position % spanCount == 0) {
        left = spacing;
        right = spacing / 2;
      } else {
        left = spacing / 2;
        right = spacing;
      }
    }

    outRect.left = left;
    outRect.right = right;

    if (position < spanCount) {
      outRect.top = spacing;
    } else {
      outRect.top = 0;
    }
  }
}
