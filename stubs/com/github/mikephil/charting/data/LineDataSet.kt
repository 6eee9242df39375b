// Stand-in for LineDataSet from MPAndroidChart (com.github.PhilJay:MPAndroidChart),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
//
// The styling is kept as given; the stand-in LineChart draws only the line, in [color] and
// [lineWidth].
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

class LineDataSet(val entries: List<Entry>, val label: String) {

    enum class Mode { LINEAR, CUBIC_BEZIER }

    var color: Int = Color.BLACK
    var lineWidth: Float = 1f
    var circleColor: Int = Color.BLACK
    var circleRadius: Float = 4f
    var circleHoleColor: Int = Color.WHITE
    var valueTextColor: Int = Color.BLACK
    var valueTextSize: Float = 9f
    var mode: Mode = Mode.LINEAR
    var valueFormatter: ValueFormatter? = null

    // Circles and values are not drawn by the stand-in: these are taken and ignored.
    fun setDrawCircleHole(enabled: Boolean) {}
    fun setDrawValues(enabled: Boolean) {}
}
