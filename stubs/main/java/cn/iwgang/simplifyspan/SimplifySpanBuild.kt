// Stand-in for the simplifyspan library (no registry serves it): builds a SpannableStringBuilder from plain text and
// styled units, the members the app calls.
package cn.iwgang.simplifyspan

import android.text.SpannableStringBuilder
import android.text.Spanned
import cn.iwgang.simplifyspan.unit.SpecialTextUnit

class SimplifySpanBuild {
    private val builder = SpannableStringBuilder()

    fun append(text: String) = apply { builder.append(text) }

    fun append(unit: SpecialTextUnit) = apply {
        val start = builder.length
        builder.append(unit.text)
        unit.spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    fun build(): SpannableStringBuilder = builder
}
