package pion.tech.numberlocator.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide

fun setDrawableByGlide(view: ImageView, drawable: Drawable?) {
    Glide.with(view).load(drawable).into(view)
}

fun setSourceByGlide(view: ImageView, source: String?) {
    Glide.with(view).load(source).into(view)
}

fun setTintToImage(view: ImageView, color: Int) {
    view.setColorFilter(color)
}

fun setVisibleWhenSelect(view: View, currentPosition: Int?, position: Int) {
    view.isVisible = currentPosition == position
}
