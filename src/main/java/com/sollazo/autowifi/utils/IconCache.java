package com.sollazo.autowifi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public final class IconCache {

    private String cachePath;

    public IconCache(Context context) {
        StringBuilder builder = new StringBuilder();
        String parentFolder;
        // The internal cache dir is used when external storage is both unmounted and removable,
        // or when there is no external cache dir. Otherwise the external cache dir is used.
        if (!"mounted".equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()) {
            parentFolder = context.getCacheDir().getPath();
        } else {
            File parentFile = context.getExternalCacheDir();
            parentFolder = parentFile != null ? parentFile.getPath() : context.getCacheDir().getPath();
        }

        cachePath = builder.append(parentFolder)
                .append(File.separator)
                .append("app_icon_cache")
                .toString();

        File cache = new File(cachePath);
        if (!cache.exists()) {
            if (!cache.mkdirs()) {
                // cachePath stays null after a failed mkdirs. A File built from a null parent
                // resolves iconName on its own.
                cachePath = null;
                Timber.e("Make cache folder not success");
            }
        }
    }

    /**
     * Calls {@link #saveIcon(Bitmap, String, boolean)}, using {@code false} for
     * needMaybeRelease when the mask has 4 set.
     */
    public static void saveIconDefault(IconCache iconCache, Bitmap bitmap, String iconName, boolean needMaybeRelease, int defaultsMask, Object marker) throws IOException {
        // Bit 4 marks needMaybeRelease as defaulted, so the caller's value is dropped and the
        // bitmap is kept.
        iconCache.saveIcon(bitmap, iconName, (defaultsMask & 4) != 0 ? false : needMaybeRelease);
    }

    /**
     * Save icon to cache dir and maybe release. Get icon by
     * {@link IconCache#getIconFile(String)} to retrieve icon
     *
     * @param bitmap    The bitmap of icon
     * @param iconName  Name of icon
     * @param needMaybeRelease Param indicating whether bitmap will be recycled or not
     */
    public final void saveIcon(Bitmap bitmap, String iconName, boolean needMaybeRelease) throws IOException {
        File file = new File(cachePath, iconName);
        // Locking on the class serializes writes across every IconCache instance, not just this
        // one.
        synchronized (IconCache.class) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 0 is ignored by compress.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, fos);
                fos.flush();
            } catch (IOException ex) {
                // A failed write leaves no file behind that would pass for a cached icon, and the
                // caller is told.
                Timber.d(ex, "Error save icon -> ");
                file.delete();
                throw ex;
            } finally {
                if (fos != null) {
                    fos.close();
                }
                // Recycling runs after the stream is closed, even when the write failed. The
                // caller must not draw the bitmap afterwards.
                if (needMaybeRelease) {
                    try {
                        bitmap.recycle();
                    } catch (IllegalStateException ex) {
                        //ignored
                    }
                }
            }
        }
    }

    /**
     * Check whether the icon exists in cache
     *
     * @param iconName Name of icon
     * @return Return {@code true} if file exists otherwise return {@code false}
     */
    public final boolean hasIcon(String iconName) {
        return new File(cachePath, iconName).exists();
    }

    /**
     * Convert drawable to bitmap
     *
     * @param drawable Drawable to convert
     * @return the Bitmap that was converted from the specified drawable
     * @see #getIconFile(String)
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly. Only other drawables are drawn into
        // a new bitmap.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes of zero or
        // less, so a 1x1 bitmap is used.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw(), or the drawable paints into whatever bounds it already
        // had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Create uid<br/><br/>
     * in format : <code><b>%package_name%.%activity_name%</b></code>
     *
     * @return Build uid with param
     * @see #getIconFile(String)
     */
    public final String buildComponentName(String packageName, String activityName) {
        // For example, "com.example" and "MainActivity" give "com.example.MainActivity".
        return packageName + "." + activityName;
    }

    /**
     * Get file of icon
     *
     * @param iconName Name of icon
     * @return The file of icon, or {@code null} if it does not exist
     */
    public final File getIconFile(String iconName) {
        File file = new File(cachePath, iconName);

        return file.exists() ? file : null;
    }
}
