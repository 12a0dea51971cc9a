/*
 * Rating bar that hands its attributes to a RatingBarHelper and, once the helper holds a tile
 * bitmap, widens its measured size to one tile per star.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** Rating bar whose measured width follows the width of its star tile bitmap. */
public final class StarRatingBar extends RatingBar {

  private final RatingBarHelper ratingHelper = new RatingBarHelper(this);

  public StarRatingBar(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.ratingBarStyle);
  }

  /**
   * super runs first so the view is set up before the helper reads the same attributes and default
   * style.
   */
  private StarRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.ratingHelper.readAttributes(attrs, defStyleAttr);
  }

  /**
   * Height keeps super's result. Width requests the tile width times the star count; for example,
   * a 24-pixel tile with 5 stars asks for 120, which resolveSizeAndState then fits to the width
   * spec. Without a bitmap, super's measurement stands.
   */
  @Override
  protected final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    Bitmap ratingBarBitmap = this.ratingHelper.tileBitmap;
    if (ratingBarBitmap != null) {
      setMeasuredDimension(resolveSizeAndState(ratingBarBitmap.getWidth() * getNumStars(),
          widthMeasureSpec, 0), getMeasuredHeight());
    }
  }
}
