// Stand-in for LineChart from MPAndroidChart (com.github.PhilJay:MPAndroidChart),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
//
// No chart renderer is rebuilt here: the view keeps the data and settings it is given and draws
// each data set as one plain polyline. Touch, zoom and scrolling settings are taken and do nothing.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()

    var data: LineData? = null

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
    }
    private val linePath = Path()

    /** Removes the data; the chart draws nothing until new data is set. */
    fun clear() {
        data = null
        invalidate()
    }

    // Touch, drag, scale and zoom settings are taken and ignored: the stand-in doesn't move.
    fun setTouchEnabled(enabled: Boolean) {}
    fun setDragEnabled(enabled: Boolean) {}
    fun setScaleXEnabled(enabled: Boolean) {}
    fun setScaleYEnabled(enabled: Boolean) {}
    fun setPinchZoom(enabled: Boolean) {}
    fun setDoubleTapToZoomEnabled(enabled: Boolean) {}

    /** Taken and ignored: the stand-in always shows the whole x range. */
    fun zoom(scaleX: Float, scaleY: Float, x: Float, y: Float) {}

    /** Taken and ignored: the stand-in always shows the whole x range. */
    fun moveViewToX(xValue: Float) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dataSets = data?.dataSets ?: return
        val entries = dataSets.flatMap { it.entries }
        if (entries.isEmpty()) return

        val minX = entries.minOf { it.x } - xAxis.spaceMin
        val maxX = entries.maxOf { it.x } + xAxis.spaceMax
        val minY = entries.minOf { it.y }
        val maxY = entries.maxOf { it.y }
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        fun px(x: Float) = if (maxX > minX) left + (x - minX) / (maxX - minX) * (right - left) else (left + right) / 2
        fun py(y: Float) = if (maxY > minY) bottom - (y - minY) / (maxY - minY) * (bottom - top) else (top + bottom) / 2

        val density = resources.displayMetrics.density
        for (dataSet in dataSets) {
            val points = dataSet.entries.sortedBy { it.x }
            if (points.isEmpty()) continue
            linePaint.color = dataSet.color
            linePaint.strokeWidth = dataSet.lineWidth * density
            linePath.reset()
            linePath.moveTo(px(points[0].x), py(points[0].y))
            for (point in points.drop(1)) linePath.lineTo(px(point.x), py(point.y))
            if (points.size == 1) {
                canvas.drawPoint(px(points[0].x), py(points[0].y), linePaint)
            } else {
                canvas.drawPath(linePath, linePaint)
            }
        }
    }
}
