package com.zentevo.hiwill.ui.virtual.view.chart

import android.graphics.Color
import android.graphics.PathEffect

/**
 * Look of the line chart: both axes and the data line.
 */
class ChartOptions {

    var xAxisOptions = AxisOptions()
    var yAxisOptions = AxisOptions()
    var dataOptions = DataOptions()

    /** Labels, axis line, grid lines and ruler ticks of one axis (sizes in px). */
    class AxisOptions {
        var textColor: Int = Color.GRAY
        var textSize: Float = 24f
        var textMarginTop: Int = 0
        var textMarginBottom: Int = 0
        var textMarginLeft: Int = 0
        var textMarginRight: Int = 0
        var enableLine: Boolean = true
        var lineColor: Int = Color.LTGRAY
        var lineWidth: Float = 1f
        var linePathEffect: PathEffect? = null
        var enableGrid: Boolean = true
        var gridColor: Int = Color.LTGRAY
        var gridWidth: Float = 1f
        var gridPathEffect: PathEffect? = null
        var enableRuler: Boolean = true
        var rulerColor: Int = Color.LTGRAY
        var rulerWidth: Float = 1f
        var rulerHeight: Float = 8f
    }

    /** The data line and its points. */
    class DataOptions {
        var pathColor: Int = Color.BLUE
        var pathWidth: Float = 2f
        var circleColor: Int = Color.BLUE
        var circleRadius: Float = 6f
    }
}
