/*
 * Draws a horizontally scrollable line chart in which each data point gets one column of width
 * xGap, scaled against a y range from 0 to yAxisMaxValue split into yAxisCount bands. setData
 * stores the points and, after a 100 ms delay, measures the axis text and computes the origin and
 * gaps that onDraw reads. onDraw paints the x axis, horizontal grid, points and polyline, then
 * covers the left strip in white and draws the y axis over it, so content scrolled left slides
 * under the labels. Horizontal drags shift originX, and a tap opens a tooltip box that a posted
 * runnable clears 4.5 seconds later.
 */
package com.zentevo.hiwill.ui.virtual.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.material.internal.ViewUtils
import kotlin.math.abs

/**
 * 折线图表。
 */
class LineChartView : View {

    /**
     * Text sizes and margins from these options are measured only in setData, so changing them
     * takes effect after the next setData call.
     */
    var options: ChartOptions = ChartOptions()

    /**
     * originX is the current plot origin and moves with scrolling, clamped in onTouchEvent.
     * originY stays equal to baseY after setData.
     */
    private var originX = 0f
    private var originY = 0f
    /**
     * Fixed unscrolled origin: the right edge of the y label strip and the top of the x label
     * band.
     */
    private var baseX = 0f
    private var baseY = 0f
    /**
     * xGap is the width of one data column and yGap the height of one y band.
     */
    private var xGap = 0f
    private var yGap = 0f
    /**
     * xAxisTextHeight is also reused as the top margin: grid lines and the y axis line stop at
     * this y.
     */
    private var xAxisTextHeight = 0f
    private var yAxisTextWidth = 0f

    private val xAxisTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val xAxisLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val xAxisTexts = mutableListOf<String>()

    private val yAxisTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val yAxisLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val yAxisTexts = mutableListOf<String>()
    /**
     * Labels are integer multiples of yAxisMaxValue / yAxisCount using integer division. For
     * example, 100 / 5 gives labels 0, 20, …, 100. With 99 / 5 = 19 the top label reads 95, while
     * the value 99 still maps to the top line.
     */
    var yAxisMaxValue = 100
    /**
     * Produces yAxisCount + 1 labels, one per grid line including zero.
     */
    val yAxisCount = 5

    /**
     * onDraw overwrites each item's x and y with screen coordinates, which the tooltip then uses
     * as its anchor.
     */
    private val points = mutableListOf<ChartData>()
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * Shared by the polyline and the tooltip outline. drawTextBox resets it only after the curve
     * has been drawn.
     */
    private val path = Path()
    private val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    private val bounds = Rect()

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        setShadowLayer(20f, 0f, 0f, Color.parseColor("#33000000"))
    }

    private var lastX = 0f
    private var lastY = 0f
    /**
     * isScroll is set once a drag passes the threshold, so that the following ACTION_UP is not
     * treated as a tap.
     */
    private var isScroll = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        // 无法绘制
        if (points.isEmpty()) {
            // The text is centred horizontally, and its baseline sits on the vertical centre.
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = ViewUtils.dpToPx(context, 16)
                color = Color.parseColor("#666666")
            }
            val tips = "暂无数据"
            val x = (width - paint.measureText(tips)) / 2f
            val y = height / 2f
            canvas.drawText(tips, x, y, paint)
            return
        }
        // 绘制X轴
        drawXAxis(canvas)
        // 绘制横向（网格）
        val yAxisOptions = options.yAxisOptions
        // Index 0 is skipped because that line coincides with the x axis. Lines span all columns
        // from originX, so they scroll with the data. For example, with originY 500 and yGap 80,
        // the lines fall at 420, 340 and so on.
        yAxisTexts.forEachIndexed { index, s ->
            val y = originY - index * yGap
            if (yAxisOptions.enableGrid && index > 0) {
                val startX = originX
                val stopX = originX + xGap * points.size
                val startY = y
                val stopY = y
                yAxisLinePaint.apply {
                    strokeWidth = yAxisOptions.gridWidth
                    color = yAxisOptions.gridColor
                    pathEffect = yAxisOptions.gridPathEffect
                }
                canvas.drawLine(startX, startY, stopX, stopY, yAxisLinePaint)
            }
        }
        // 绘制曲线
        val dataOptions = options.dataOptions
        path.reset()
        points.forEachIndexed { index, data ->
            data.x = originX + index * xGap + xGap / 2
            data.y = originY - data.yAxis / yAxisMaxValue * (yGap * yAxisCount)
            if (index == 0) {
                path.moveTo(data.x, data.y)
            } else {
                path.lineTo(data.x, data.y)
            }
            pointPaint.color = dataOptions.circleColor
            canvas.drawCircle(data.x, data.y, dataOptions.circleRadius, pointPaint)
        }
        pathPaint.apply {
            color = dataOptions.pathColor
            strokeWidth = dataOptions.pathWidth
        }
        canvas.drawPath(path, pathPaint)
        // 绘制纵向
        canvas.drawRect(Rect(0, 0, yAxisTextWidth.toInt(), height), Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        })
        // The axis is drawn at baseX rather than originX, so it stays fixed while scrolling.
        if (yAxisOptions.enableLine) {
            val startX = baseX
            val startY = baseY
            val stopX = baseX
            val stopY = xAxisTextHeight
            yAxisLinePaint.apply {
                strokeWidth = yAxisOptions.lineWidth
                color = yAxisOptions.lineColor
                pathEffect = yAxisOptions.linePathEffect
            }
            canvas.drawLine(startX, startY, stopX, stopY, yAxisLinePaint)
        }
        // Ticks start at originX and move with the scroll. Each label is centred in the strip, and
        // its text is vertically centred on its grid line by offsetting half the font height and
        // subtracting fontMetrics.top.
        yAxisTexts.forEachIndexed { index, s ->
            val y = originY - index * yGap
            if (yAxisOptions.enableRuler) {
                val startX = originX
                val startY = y
                val stopX = originX + yAxisOptions.rulerHeight
                val stopY = y
                yAxisLinePaint.apply {
                    strokeWidth = yAxisOptions.rulerWidth
                    color = yAxisOptions.rulerColor
                }
                canvas.drawLine(startX, startY, stopX, stopY, yAxisLinePaint)
            }
            bounds.setEmpty()
            yAxisTextPaint.getTextBounds(s, 0, s.length, bounds)
            val fontMetrics = yAxisTextPaint.fontMetrics
            val textX = (yAxisTextWidth - bounds.width()) / 2f
            val textY = baseY - index * yGap - (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.top
            canvas.drawText(s, textX, textY, yAxisTextPaint)
        }
        // 绘制文本盒子
        boxData?.let {
            drawTextBox(canvas, it.x, it.y, it)
        }
    }

    /**
     * The axis line runs from originX across xGap * points.size, so it scrolls with the data.
     */
    private fun drawXAxis(canvas: Canvas) {
        val xAxisOptions = options.xAxisOptions
        if (xAxisOptions.enableLine) {
            val startX = originX
            val stopX = originX + xGap * points.size
            val startY = originY
            val stopY = originY
            xAxisLinePaint.apply {
                strokeWidth = xAxisOptions.lineWidth
                color = xAxisOptions.lineColor
                pathEffect = xAxisOptions.linePathEffect
            }
            canvas.drawLine(startX, startY, stopX, stopY, xAxisLinePaint)
        }
        // 绘制横向
        xAxisTexts.forEachIndexed { index, s ->
            val x = originX + (index + 1) * xGap
            // 刻度尺
            if (xAxisOptions.enableRuler) {
                val startX = x
                val stopX = x
                val startY = originY
                val stopY = originY - xAxisOptions.rulerHeight
                xAxisLinePaint.apply {
                    strokeWidth = xAxisOptions.rulerWidth
                    color = xAxisOptions.rulerColor
                }
                canvas.drawLine(startX, startY, stopX, stopY, xAxisLinePaint)
            }
            // 网格
            if (xAxisOptions.enableGrid) {
                val startX = x
                val stopX = x
                val startY = originY
                val stopY = xAxisTextHeight
                xAxisLinePaint.apply {
                    strokeWidth = xAxisOptions.gridWidth
                    color = xAxisOptions.gridColor
                    pathEffect = xAxisOptions.gridPathEffect
                }
                canvas.drawLine(startX, startY, stopX, stopY, xAxisLinePaint)
            }
            bounds.setEmpty()
            xAxisTextPaint.getTextBounds(s, 0, s.length, bounds)
            val fontMetrics = xAxisTextPaint.fontMetrics
            val textX = originX + index * xGap + (xGap - bounds.width()) / 2f
            // This centres the label text vertically inside the band below originY.
            val textY = originY + (xAxisTextHeight - (fontMetrics.bottom - fontMetrics.top)) / 2f - fontMetrics.top
            // The style is reset because drawTextBox leaves FILL_AND_STROKE on this shared paint.
            xAxisTextPaint.style = Paint.Style.FILL
            canvas.drawText(s, textX, textY, xAxisTextPaint)
        }
    }

    /**
     * Draws a callout: a pointer whose tip is at the point (x, y), with a rectangle above it whose
     * bottom edge is one `round` (6 dp) higher. The three text rows have baselines at one, two and
     * three line heights below the top, so the score baseline ends at y - 2 * round.
     */
    private fun drawTextBox(canvas: Canvas, x: Float, y: Float, data: ChartData) {
        val round = ViewUtils.dpToPx(context, 6)
        val startTime = data.startTime
        val scoreTime = data.endTime
        val score = data.score
        val startTitle = "开始时间："
        // The box width for all rows is taken from this first row's measured width plus padding on
        // both sides.
        val startWidth = xAxisTextPaint.measureText(startTitle + startTime + "}")

        val endTitle = "结束时间："
        val scoreTitle = "${score}分"

        val fontMetrics = xAxisTextPaint.fontMetrics
        val textWidth = startWidth + round * 2
        val height = (fontMetrics.bottom - fontMetrics.top) * 3 + round * 2

        val offX: Float
        // The box is shifted so it stays on screen: right by a sixth of its width for the first
        // column, left by a quarter for the last. With a single point, index 0 matches the first
        // branch.
        when (boxIndex) {
            0 -> {
                offX = textWidth / 6f
            }
            points.size - 1 -> {
                offX = -textWidth / 4f
            }
            else -> {
                offX = 0f
            }
        }

        path.reset()

        path.moveTo(x, y)
        path.lineTo(x - round, y - round)
        path.lineTo(x - textWidth / 2 + offX, y - round)
        path.lineTo(x - textWidth / 2 + offX, y - height)
        path.lineTo(x + textWidth / 2 + offX, y - height)
        path.lineTo(x + textWidth / 2 + offX, y - round)
        path.lineTo(x + round, y - round)
        path.lineTo(x, y)

        canvas.drawPath(path, boxPaint)

        // 时间
        val startTitleX = x - textWidth / 2 + round + offX
        val startTitleY = y - height + (fontMetrics.bottom - fontMetrics.top)
        // Titles are drawn with stroke width 2 to look bold, and values with stroke width 0.5.
        xAxisTextPaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 2f
        }
        canvas.drawText(startTitle, startTitleX, startTitleY, xAxisTextPaint)

        // Both value columns use startDataX, so the start and end values line up after the title
        // width.
        val startDataX = startTitleX + xAxisTextPaint.measureText(startTitle)
        val startDataY = startTitleY
        xAxisTextPaint.strokeWidth = 0.5f
        canvas.drawText(startTime, startDataX, startDataY, xAxisTextPaint)

        val scoreTitleX = startTitleX
        val scoreTitleY = y - height + (fontMetrics.bottom - fontMetrics.top) * 2f
        xAxisTextPaint.strokeWidth = 2f
        canvas.drawText(endTitle, scoreTitleX, scoreTitleY, xAxisTextPaint)

        val scoreDataX = startDataX
        val scoreDataY = scoreTitleY
        xAxisTextPaint.strokeWidth = 0.5f
        canvas.drawText(scoreTime, scoreDataX, scoreDataY, xAxisTextPaint)

        // 分数
        val tempWidth = xAxisTextPaint.measureText(scoreTitle)
        // Centring uses the width of scoreTitle (number plus unit), so the pair is centred on the
        // point. score is a Float, so 85f prints as "85.0".
        val xxx = x - tempWidth / 2 + offX
        val yyy = scoreDataY + (fontMetrics.bottom - fontMetrics.top)

        xAxisTextPaint.color = Color.parseColor("#F64F24")
        xAxisTextPaint.strokeWidth = 2f
        canvas.drawText(score.toString(), xxx, yyy, xAxisTextPaint)

        val xxxx = xxx + xAxisTextPaint.measureText(score.toString())
        val yyyy = yyy
        // The colour is restored here because the next drawXAxis reuses this paint for labels.
        xAxisTextPaint.apply {
            color = options.xAxisOptions.textColor
            strokeWidth = 1f
        }
        canvas.drawText("分", xxxx, yyyy, xAxisTextPaint)
    }

    /**
     * boxIndex picks the offset branch in drawTextBox. boxData holds the selected point, whose x
     * and y come from the latest onDraw.
     */
    private var boxIndex = 0
    private var boxData: ChartData? = null
    private val boxRunnable = Runnable {
        boxData = null
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The parent is barred from intercepting on every event. It is released only when a drag
        // hits a scroll bound, so the parent can take over there.
        parent.requestDisallowInterceptTouchEvent(true)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isScroll = false
                boxData = null
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val factor = 10f
                // lastX updates only after a move of more than 10 px, so small moves accumulate
                // until they cross the threshold.
                if (abs(event.x - lastX) > factor) {
                    isScroll = true

                    originX += event.x - lastX
                    // Keeps the content's right edge at or right of width - yAxisTextWidth / 2.
                    // For example, width 1080, strip 100, xGap 135 and 12 points give a minimum
                    // originX of 1080 - 50 - 1620 = -590. When the content is narrower, the baseX
                    // clamp below wins.
                    if (originX < width - yAxisTextWidth / 2f - xGap * points.size) {
                        originX = width - yAxisTextWidth / 2f - xGap * points.size
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                    if (originX > baseX) {
                        originX = baseX
                        parent.requestDisallowInterceptTouchEvent(false)
                    }

                    invalidate()
                    lastX = event.x
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!isScroll) {
                    // lastX is still near the down position here. toInt truncates toward zero, so
                    // a tap less than one column left of originX also yields index 0.
                    val index = ((lastX - originX) / xGap).toInt()
                    // 点击位置在数据范围之外时不显示文本盒子
                    if (index in points.indices) {
                        boxIndex = index
                        boxData = points[boxIndex]
                        invalidate()
                        // Removing the pending runnable before reposting restarts the 4500 ms
                        // timer on each new tap.
                        removeCallbacks(boxRunnable)
                        postDelayed(boxRunnable, 4500)
                    }
                }
            }
        }
        return true
    }

    fun setData(list: List<ChartData>) {
        points.clear()
        points.addAll(list)
        // The layout math runs after a delay and reads width and height. The axis measurements
        // must come first, because baseX and baseY depend on them. This also resets any scroll to
        // baseX.
        postDelayed({
            setXAxisData()
            setYAxisData()
            baseX = yAxisTextWidth
            baseY = height - xAxisTextHeight
            originX = baseX
            originY = baseY
            // Fewer than 8 points fill the free width exactly. For example, (1080 - 50 - 100) / 4
            // = 232.5 for 4 points. With 8 or more, each column is width / 8, and the chart must
            // be scrolled.
            if (points.size < 8) {
                xGap = (width - yAxisTextWidth / 2f - baseX) / points.size
            } else {
                xGap = (width / 8f)
            }
            // The space left above the top grid line equals the x label band height.
            yGap = ((baseY - xAxisTextHeight) / yAxisCount)
            postInvalidate()
        }, 100)
    }

    private fun setXAxisData() {
        val xAxisOptions = options.xAxisOptions
        xAxisTextPaint.apply {
            textSize = xAxisOptions.textSize
            color = xAxisOptions.textColor
        }
        xAxisTexts.clear()
        xAxisTexts.addAll(points.map { it.xAxis })
        val fontMetrics = xAxisTextPaint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top
        // The band height is one font line (bottom - top) plus the top and bottom margins.
        xAxisTextHeight = textHeight + xAxisOptions.textMarginTop + xAxisOptions.textMarginBottom
    }

    private fun setYAxisData() {
        val yAxisOptions = options.yAxisOptions
        yAxisTextPaint.apply {
            textSize = yAxisOptions.textSize
            color = yAxisOptions.textColor
        }
        yAxisTexts.clear()
        val gap = yAxisMaxValue / yAxisCount
        for (index in 0..yAxisCount) {
            yAxisTexts.add((index * gap).toString())
        }
        // The strip width is measured from the maximum value's text, taken as the widest label.
        val textWidth = yAxisTextPaint.measureText(yAxisMaxValue.toString())
        yAxisTextWidth = textWidth + yAxisOptions.textMarginLeft + yAxisOptions.textMarginRight
    }

    /**
     * xAxis is the column label and yAxis the plotted value. startTime, endTime and score fill the
     * tooltip. x and y are overwritten by onDraw.
     */
    data class ChartData(
        val xAxis: String, val yAxis: Float,
        val startTime: String = "1970/00/00 00:00",
        val endTime: String = "1970/00/00 00:00",
        var score: Float = 0f,
        var x: Float = 0f, var y: Float = 0f)

}
