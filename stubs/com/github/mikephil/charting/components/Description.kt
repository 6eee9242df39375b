// Stand-in for Description from MPAndroidChart (com.github.PhilJay:MPAndroidChart),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
package com.github.mikephil.charting.components

/** The chart's description text; the stand-in chart doesn't draw it. */
class Description {
    var isEnabled: Boolean = true
}
