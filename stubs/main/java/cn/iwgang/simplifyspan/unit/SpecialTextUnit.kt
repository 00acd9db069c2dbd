// Stand-in for the simplifyspan library: a piece of text with the styles asked for (underline, colour, bold).
package cn.iwgang.simplifyspan.unit

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

class SpecialTextUnit(val text: String) {
    val spans = mutableListOf<Any>()

    fun showUnderline() = apply { spans += UnderlineSpan() }

    fun setTextColor(color: Int) = apply { spans += ForegroundColorSpan(color) }

    fun useTextBold() = apply { spans += StyleSpan(Typeface.BOLD) }
}
