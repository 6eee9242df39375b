// Stand-in for XAxis from MPAndroidChart (com.github.PhilJay:MPAndroidChart),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

class XAxis : AxisBase() {

    enum class XAxisPosition { TOP, BOTTOM }

    var position: XAxisPosition = XAxisPosition.TOP
    var granularity: Float = 1f
    var labelRotationAngle: Float = 0f
    var valueFormatter: ValueFormatter? = null

    /** Room left before the first and after the last x value, in x units. */
    var spaceMin: Float = 0f
    var spaceMax: Float = 0f
}
