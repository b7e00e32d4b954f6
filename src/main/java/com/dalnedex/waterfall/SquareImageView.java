/*
 * ImageView that runs the normal measure pass and then replaces the measured height with the
 * measured width; a 200 px wide view becomes 200 x 200, whatever height the parent allowed.
 */
package com.dalnedex.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// ImageView whose height always equals its measured width
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);


    }
    public SquareImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    public SquareImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }




}
