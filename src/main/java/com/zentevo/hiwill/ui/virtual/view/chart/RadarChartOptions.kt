package com.zentevo.hiwill.ui.virtual.view.chart

import android.graphics.Color

/**
 * Look of the radar chart: web lines, titles and the value outlines (sizes in px).
 */
class RadarChartOptions {
    var radarColor: Int = Color.LTGRAY
    var radarWidth: Float = 1f
    var titleColor: Int = Color.DKGRAY
    var titleSize: Float = 24f
    var valueWidth: Float = 1f
}
