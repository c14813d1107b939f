/*
 * Builds a themed context for a view from the materialThemeOverlay found in its attributes or
 * default style, wrapping the caller's context in a ContextThemeWrapper. An android:theme or app
 * theme on the same view is then applied on top, so its values win over the overlay's.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class MaterialThemeOverlay {

	/**
	 * The order is relied on: index 0 is android:theme and index 1 is the app theme.
	 */
	private static final int[] ANDROID_THEME_OVERLAY_ATTRS = {
	        android.R.attr.theme,
            R.attr.theme
	};

	private static final int[] MATERIAL_THEME_OVERLAY_ATTR = {
	        R.attr.materialThemeOverlay
	};

	/**
	 * Returns android:theme when set, otherwise the app's theme attribute, and 0 when neither is
	 * set.
	 */
	private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attributeSet) {
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ANDROID_THEME_OVERLAY_ATTRS);
		int androidThemeId = typedArray.getResourceId(0, 0);
		int appThemeId = typedArray.getResourceId(1, 0);
		typedArray.recycle();
		return (androidThemeId == 0) ? appThemeId : androidThemeId;
	}

	private static int obtainMaterialThemeOverlayId(Context context, AttributeSet attributeSet, int defStyleAttr,
	                     int defStyleRes) {
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
				MATERIAL_THEME_OVERLAY_ATTR,
				defStyleAttr,
				defStyleRes);
		int resourceId = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		return resourceId;
	}

	// Wraps the context with the theme overlay unless it is already applied.
	public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
		int overlayId = obtainMaterialThemeOverlayId(context, attributeSet, defStyleAttr, defStyleRes);
		// Comparing the wrapper's theme id keeps a context that already carries this overlay from
		// being wrapped again.
		boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayId;
		if ((overlayId == 0) || alreadyWrapped) {
			return context;
		}
		Context wrapped = new ContextThemeWrapper(context, overlayId);
		int themeId = obtainAndroidThemeOverlayId(context, attributeSet);
		if (themeId != 0) {
			// The true force flag makes the view's theme replace attributes the overlay already
			// set.
			wrapped.getTheme().applyStyle(themeId, true);
		}
		return wrapped;
	}
}
