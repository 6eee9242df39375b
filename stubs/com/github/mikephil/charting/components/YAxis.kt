// Stand-in for YAxis from MPAndroidChart (com.github.PhilJay:MPAndroidChart),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
package com.github.mikephil.charting.components

class YAxis : AxisBase()
