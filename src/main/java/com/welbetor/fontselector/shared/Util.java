/*
 * Gives static helpers for converting dp to pixels and tinting drawables.
 */
package com.welbetor.fontselector.shared;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class Util {
    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate keeps the tint off other drawables that share this drawable's state.
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
