// Stand-in for the StrokedTextView library (a TextView drawing its text with an outline), which no registry serves:
// the app sets no stroke on it, so it is a plain TextView.
package com.melih.strokedtextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class StrokedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
