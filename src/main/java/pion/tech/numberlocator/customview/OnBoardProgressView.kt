package pion.tech.numberlocator.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Onboarding progress: a rounded bar whose coloured part grows to the given fraction. */
class OnBoardProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var fraction = 0f
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E6E6E6") }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFA800") }

    /** Animates the bar from where it is to [progress] (0..1) in [color] over [duration] ms. */
    fun setProgress(progress: Float, color: String, duration: Long) {
        // The new colour applies to the whole bar at once. parseColor throws
        // IllegalArgumentException on text it cannot parse.
        fill.color = Color.parseColor(color)
        // Starts from the current fraction, so successive steps grow smoothly instead of
        // restarting from zero.
        ValueAnimator.ofFloat(fraction, progress.coerceIn(0f, 1f)).apply {
            this.duration = duration
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val r = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, track)
        // At 0 nothing is drawn. Otherwise the fill covers width times fraction, e.g. 150 px of a
        // 300 px bar at 0.5.
        if (fraction > 0f) canvas.drawRoundRect(0f, 0f, width * fraction, height.toFloat(), r, r, fill)
    }
}
