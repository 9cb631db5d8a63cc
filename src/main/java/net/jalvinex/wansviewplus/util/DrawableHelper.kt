package net.jalvinex.wansviewplus.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat

/**
 * Tints images and drawables with a colour (or colour state list) resource.
 */
object DrawableHelper {

    @JvmStatic
    fun setTint(view: ImageView, @ColorRes colorRes: Int) {
        ImageViewCompat.setImageTintList(view, ContextCompat.getColorStateList(view.context, colorRes))
    }

    /** Shows the drawable with the tint. */
    @JvmStatic
    fun setTintedImage(view: ImageView, @ColorRes colorRes: Int, @DrawableRes drawableRes: Int) {
        view.setImageResource(drawableRes)
        setTint(view, colorRes)
    }

    /** A tinted copy of the drawable; the resource's shared drawable stays as it is. */
    @JvmStatic
    fun getTintedDrawable(context: Context, @DrawableRes drawableRes: Int, @ColorRes colorRes: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, drawableRes)?.mutate() ?: return null
        DrawableCompat.setTintList(drawable, ContextCompat.getColorStateList(context, colorRes))
        return drawable
    }
}
