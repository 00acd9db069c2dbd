package pion.tech.numberlocator.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Accuracy gauge: a half ring filled to [progress] percent, with the percentage in its middle. */
class AccuracyProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress: Int = 0
        set(value) {
            // Out-of-range values are clamped, e.g. 130 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * density
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#DDE3EA")
    }
    private val fill = Paint(track).apply { color = Color.parseColor("#2F80ED") }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 14 * density
        color = Color.parseColor("#1B1B1F")
    }
    private val arc = RectF()

    override fun onDraw(canvas: Canvas) {
        val inset = track.strokeWidth
        // The oval is twice the view's height, so only its top half falls inside the view. The
        // stroke-width inset keeps the round caps from being clipped.
        arc.set(inset, inset, width - inset, 2 * height - inset)
        canvas.drawArc(arc, 180f, 180f, false, track)
        // The sweep scales with progress, e.g. 40 gives 72 of the 180 degrees.
        canvas.drawArc(arc, 180f, 180f * progress / 100, false, fill)
        canvas.drawText("$progress%", width / 2f, height - inset, text)
    }
}
