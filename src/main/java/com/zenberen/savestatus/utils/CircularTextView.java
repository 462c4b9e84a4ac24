/*
 * Draws a text view on top of two filled circles: an outer one in the stroke color and an inner
 * one in the solid color, shrunk by the stroke width. The colors and the width are set through the
 * setters and read on every draw. Until they are set they are 0, which is a fully transparent
 * color and a zero-width ring.
 */
package com.zenberen.savestatus.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CircularTextView extends TextView {

  private float strokeWidthPx;
  int solidColor;
  int strokeColor;

  public CircularTextView(Context context) {
    super(context);
  }

  public CircularTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void draw(Canvas canvas) {
    Paint circle = new Paint();
    circle.setColor(solidColor);
    circle.setFlags(Paint.ANTI_ALIAS_FLAG);

    Paint circleStroke = new Paint();
    circleStroke.setColor(strokeColor);
    circleStroke.setFlags(Paint.ANTI_ALIAS_FLAG);

    int h = this.getHeight();
    int w = this.getWidth();

    // The larger side sets the diameter, so 120 by 80 gives diameter 120 and radius 60.
    int diameter = (h > w) ? h : w;
    int radius = diameter / 2;

    this.setHeight(diameter);
    this.setWidth(diameter);

    canvas.drawCircle(radius, radius, radius, circleStroke);
    // The inner circle covers the outer one, leaving a ring strokeWidthPx wide, and the text is
    // painted last, on top.
    canvas.drawCircle(radius, radius, radius - strokeWidthPx, circle);
    super.draw(canvas);
  }

  public void setSolidColor(String color) {
    this.solidColor = Color.parseColor(color);
  }

  public void setStrokeColor(String color) {
    this.strokeColor = Color.parseColor(color);
  }

  /**
   * Converts dp to pixels by screen density, so 2 dp at density 3.0 gives 6 px.
   */
  public void setStrokeWidth(int dp) {
    float scale = getContext().getResources().getDisplayMetrics().density;
    this.strokeWidthPx = (float) dp * scale;
  }
}
