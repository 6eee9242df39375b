// Stand-in for Entry from MPAndroidChart (com.github.PhilJay:MPAndroidChart),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
package com.github.mikephil.charting.data

/** One point of a chart. */
data class Entry(val x: Float, val y: Float)
