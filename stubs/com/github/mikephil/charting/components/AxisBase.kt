// Part of the stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
package com.github.mikephil.charting.components

import android.graphics.Color

/** Settings shared by the X and Y axes; the stand-in chart keeps them but draws no axes. */
abstract class AxisBase {
    var isEnabled: Boolean = true
    var textSize: Float = 10f
    var textColor: Int = Color.BLACK
    var gridColor: Int = Color.GRAY

    private var drawGridLines = true

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }

    fun isDrawGridLinesEnabled(): Boolean = drawGridLines
}
