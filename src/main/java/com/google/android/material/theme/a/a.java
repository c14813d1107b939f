package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import e.a.o.d_2;

import app.resource.ids.b;

public class a {

	private static final int[] a = {
	        android.R.attr.theme,
            b.I
	};

	private static final int[] b_3 = {
	        b.x
	};

	/**
	 * Returns android:theme when set, otherwise the second attribute of the array, and 0 when
	 * neither is set.
	 */
	private static int a(Context context, AttributeSet attributeSet) {
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet, a);
		int i = typedArray.getResourceId(0, 0);
		int j = typedArray.getResourceId(1, 0);
		typedArray.recycle();
		return (i == 0) ? j : i;
	}

	private static int b(Context context, AttributeSet attributeSet, int defStyleAttr,
	                     int defStyleRes) {
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
				b_3,
				defStyleAttr,
				defStyleRes);
		int resourceId = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		return resourceId;
	}

	// Wraps the context with the theme overlay unless it is already applied.
	public static Context c(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
		// Zero means no overlay attribute resolved from the view, its default style attribute or
		// its default style resource.
		int overlayId = b(context, attributeSet, defStyleAttr, defStyleRes);
		// Skips re-wrapping a context that already carries this same overlay, so nested views do
		// not stack wrappers.
		boolean alreadyWrapped = context instanceof d_2 && ((d_2) context).c() == overlayId;
		if ((overlayId == 0) || alreadyWrapped) {
			return context;
		}
		Context wrapped = new d_2(context, overlayId);
		// The view's own theme is read from the unwrapped context and forced on top, so it
		// overrides the overlay.
		int themeId = a(context, attributeSet);
		if (themeId != 0) {
			wrapped.getTheme().applyStyle(themeId, true);
		}
		return wrapped;
	}
}
