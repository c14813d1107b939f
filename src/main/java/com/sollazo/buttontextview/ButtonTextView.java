/*
 * A text view that reads four compound drawables and one colour from its XML attributes, tints
 * every drawable it finds with that colour and places them around the text. Both constructors run
 * initAttributes once, after the superclass has set up the view. Drawables are loaded differently
 * on either side of Lollipop, and they are also tinted differently there. When no attribute set is
 * given, the view is left as AppCompatTextView set it up.
 */
package com.sollazo.buttontextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

public class ButtonTextView extends AppCompatTextView {

    /**
     * Only the inflation constructors exist, so the view is meant to be created from XML rather
     * than in code.
     */
    public ButtonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, context);
    }

    public ButtonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, context);
    }

    private void initAttributes(AttributeSet attrs, Context context) {
        if (attrs != null) {
            final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonTextView, 0, 0);
            // If colorFilter is not set, every drawable that is present is tinted black; for
            // example, an icon given without a colour is drawn black.
            final int colorFilter = a.getColor(R.styleable.ButtonTextView_colorFilter, Color.BLACK);

            Drawable drawableLeft = null;
            Drawable drawableRight = null;
            Drawable drawableTop = null;
            Drawable drawableBottom = null;
            // From Lollipop the TypedArray loads the drawables directly. Older versions resolve
            // the resource ids through AppCompatResources instead, which can load drawables the
            // framework loader there cannot.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableLeft = a.getDrawable(R.styleable.ButtonTextView_drawableLeftCompat);
                drawableRight = a.getDrawable(R.styleable.ButtonTextView_drawableRightCompat);
                drawableTop = a.getDrawable(R.styleable.ButtonTextView_drawableTopCompat);
                drawableBottom = a.getDrawable(R.styleable.ButtonTextView_drawableBottomCompat);
            } else {
                // -1 is the marker for an absent attribute, so that side stays null and gets no
                // drawable.
                final int leftResId = a.getResourceId(R.styleable.ButtonTextView_drawableLeftCompat, -1);
                final int rightResId = a.getResourceId(R.styleable.ButtonTextView_drawableRightCompat, -1);
                final int topResId = a.getResourceId(R.styleable.ButtonTextView_drawableTopCompat, -1);
                final int bottomResId = a.getResourceId(R.styleable.ButtonTextView_drawableBottomCompat, -1);
                if (leftResId != -1)
                    drawableLeft = AppCompatResources.getDrawable(context, leftResId);
                if (rightResId != -1)
                    drawableRight = AppCompatResources.getDrawable(context, rightResId);
                if (topResId != -1)
                    drawableTop = AppCompatResources.getDrawable(context, topResId);
                if (bottomResId != -1)
                    drawableBottom = AppCompatResources.getDrawable(context, bottomResId);
            }

            if (drawableLeft != null) {
                // mutate() comes before setColorFilter and setTint so that neither changes other
                // drawables sharing the same state.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    drawableLeft.mutate().setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN);
                } else {
                    DrawableCompat.setTint(drawableLeft.mutate(), colorFilter);
                }
            }

            // Right, top and bottom are tinted the same way as left, each only if present.
            if (drawableRight != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    drawableRight.mutate().setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN);
                } else {
                    DrawableCompat.setTint(drawableRight.mutate(), colorFilter);
                }
            }

            if (drawableTop != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    drawableTop.mutate().setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN);
                } else {
                    DrawableCompat.setTint(drawableTop.mutate(), colorFilter);
                }
            }

            if (drawableBottom != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    drawableBottom.mutate().setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN);
                } else {
                    DrawableCompat.setTint(drawableBottom.mutate(), colorFilter);
                }
            }

            // The argument order is left, top, right, bottom, unlike the order the drawables were
            // read in; null sides show nothing, and each drawable is sized to its intrinsic
            // bounds.
            setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            // The TypedArray is recycled only after every value has been read, since it must not
            // be used once recycled.
            a.recycle();
        }
    }
}
