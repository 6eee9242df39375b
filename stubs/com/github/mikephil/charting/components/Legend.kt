// Stand-in for Legend from MPAndroidChart (com.github.PhilJay:MPAndroidChart),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
package com.github.mikephil.charting.components

import android.graphics.Color

/** The chart's legend settings; the stand-in chart doesn't draw a legend. */
class Legend {
    var textSize: Float = 10f
    var textColor: Int = Color.BLACK
}
