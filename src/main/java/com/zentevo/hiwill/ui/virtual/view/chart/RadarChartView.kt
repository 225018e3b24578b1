/*
 * Draws a radar chart as a custom View. show() checks a ChartData, copies colors and sizes from
 * options into four paints, derives the angle between spokes, then asks for a redraw. onMeasure
 * fixes the center and radius from the view size. onDraw uses them to draw rings and spokes, then
 * title labels, then one filled polygon per cover, all sharing one Path. With no titles it draws
 * centered placeholder text instead; the paints and angle are set only in show(), so it must run
 * before real data is drawn.
 */
package com.zentevo.hiwill.ui.virtual.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.google.android.material.internal.ViewUtils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * description  : 雷达图
 */
class RadarChartView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributes, defStyleAttr) {

    // 半径长度
    private var radius = 0f

    // 圆心坐标
    private var centerX = 0f
    private var centerY = 0f

    // 角度
    private var angle = 0f

    // 样式
    val options = RadarChartOptions()

    // 最大色阶数值
    var maxValue = 100f

    // 最大色阶显示数
    var count = 5

    // 绘制用路径
    private val path = Path()

    /**
     * radarPaint draws rings and spokes, titlePaint the labels, coverPaint each cover's outline,
     * dots and fill, and valuePaint the value texts; all four are styled only in show().
     */
    private var radarPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var titlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var coverPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var valuePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Replaced whole by show(); until then its titles are empty, so onDraw shows the placeholder.
     */
    private var data = ChartData()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        centerX = width / 2.0f
        centerY = height / 2.0f
        // Keeps six title text sizes of margin for labels, using titlePaint's size at measure
        // time; e.g. 1080x800 with textSize 30 gives 400 - 180 = 220.
        radius = min(width, height) / 2.0f - titlePaint.textSize * 6.0f
    }

    override fun onDraw(canvas: Canvas) {
        // The placeholder is centered horizontally, with its baseline at half the view height.
        if (data.titles.isEmpty()) {
            TextPaint(Paint.ANTI_ALIAS_FLAG).also {
                it.textSize = ViewUtils.dpToPx(context, 16)
                it.color = Color.parseColor("#666666")
                canvas.drawText("暂无数据", (width - it.measureText("暂无数据")) / 2, height / 2f, it)
            }
        } else {
            // Rings and titles come first so every cover is painted on top of the grid.
            drawRadar(canvas)
            drawTitle(canvas)
            data.covers.forEach {
                drawCover(canvas, it.color, it.values)
            }
        }
    }

    /**
     * Traces one cover's values as a closed polygon on the shared path, drawing a dot at each
     * vertex and the value text beside it once the polygon is drawn.
     */
    private fun drawCover(canvas: Canvas, color: Int, values: List<Float>) {
        path.reset()
        coverPaint.apply {
            // Setting color also resets alpha to the color's own, so the 85 left by the previous
            // cover does not carry over.
            this.color = color
            style = Paint.Style.FILL
        }
        val textMap = mutableMapOf<PointF, Float>()
        values.forEachIndexed { index, item ->
            val perValue = item / maxValue
            val x = centerX + radius * perValue * sin(angle * index)
            val y = centerY - radius * perValue * cos(angle * index)
            // Index 0 has angle 0, so its vertex lies straight above the center at the same point
            // x,y gives.
            if(index == 0){
                path.moveTo(centerX, centerY - radius * perValue)
            }else{
                path.lineTo(x,y)
            }
            canvas.drawCircle(x, y, options.radarWidth * 3f, coverPaint)
            // PointF compares by coordinates, so vertices at the same spot, such as several zeros
            // at the center, share one entry and get one label.
            textMap[PointF(x, y)] = item
        }
        path.close()
        // The outline is drawn at the color's own alpha, then the same path is filled at alpha 85
        // of 255.
        canvas.drawPath(path, coverPaint.apply { style = Paint.Style.STROKE })
        canvas.drawPath(path, coverPaint.apply {
            style = Paint.Style.FILL
            alpha = 85
        })
        textMap.forEach {
            val textWidth = valuePaint.measureText(it.value.toString())
            // Centers the text on the vertex horizontally, with its baseline half a text size
            // above it; a Float prints as e.g. "50.0".
            canvas.drawText(it.value.toString(), it.key.x - textWidth/2f, it.key.y - valuePaint.textSize/2f, valuePaint)
        }
    }

    /**
     * Places each title just outside the outer ring at its spoke's end, shifting it by which band
     * of angles the spoke falls in.
     */
    private fun drawTitle(canvas: Canvas) {
        canvas.save()
        val dis = ViewUtils.dpToPx(context, 6)
        val temp = Rect()
        // Height is measured from the first title only and used for every label.
        titlePaint.getTextBounds(data.titles[0], 0, data.titles[0].length, temp)
        val textHeight = temp.height()
        data.titles.forEachIndexed { index, item ->
            val newAngle = index * angle
            val x = centerX + radius * sin(newAngle)
            val y = centerY - radius * cos(newAngle)
            // Titles longer than six characters are cut: "ABCDEFGHI" becomes "ABCDEF...".
            val newTitle = if (item.length > 6) {
                item.substring(0, 6) + "..."
            } else {
                item
            }
            val textWidth = titlePaint.measureText(newTitle)
            // The constants split the angles into bands: the top and bottom labels are centered on
            // the vertex, right-side labels start dis to its right, left-side labels end dis to
            // its left, and y shifts so the text clears the ring.
            val point = when {
                // 12点方向位
                (newAngle == 0.0f) -> {
                    PointF(x - textWidth / 2f, y - textHeight)
                }
                // 右上区域
                (newAngle > 0.0f && newAngle <= ANGLE_89) -> {
                    PointF(x + dis, y - textHeight / 2f)
                }
                // 3点方向位
                (newAngle > ANGLE_89 && newAngle <= ANGLE_91) -> {
                    PointF(x + dis, y + textHeight / 4f)
                }
                // 右下区域
                (newAngle > ANGLE_91 && newAngle <= ANGLE_179) -> {
                    PointF(x + dis, y + textHeight)
                }
                // 6点方向位
                (newAngle > ANGLE_179 && newAngle <= ANGLE_181) -> {
                    PointF(x - textWidth / 2f, y + textHeight * 3 / 2)
                }
                // 左下区域
                (newAngle > ANGLE_181 && newAngle <= ANGLE_269) -> {
                    PointF(x - dis - textWidth, y + textHeight)
                }
                // 9点方向位
                (newAngle > ANGLE_269 && newAngle <= ANGLE_271) -> {
                    PointF(x - dis - textWidth, y + textHeight / 4f)
                }
                // 左上区域
                (newAngle > ANGLE_271) -> {
                    PointF(x - dis - textWidth, y - textHeight / 2f)
                }
                else -> {
                    null
                }
            }
            point?.let {
                canvas.drawText(newTitle, it.x, it.y, titlePaint)
            }
        }
        canvas.restore()
    }

    /**
     * @description 绘制雷达图
     */
    private fun drawRadar(canvas: Canvas) {
        // Ring spacing: radius 220 with count 5 gives rings at 44, 88, 132, 176 and 220.
        val values = radius / count
        for (i in 1..count) {
            path.reset()
            for (index in data.titles.indices) {
                if (index == 0) {
                    // The first vertex of each ring sits straight up, since its angle is 0.
                    path.moveTo(centerX, this.centerY - values * i)
                } else {
                    // x = 圆心x + sinθ*r, y = 圆心y - cosθ*r, θ为顶点角度, r为当前层半径
                    val startX = centerX + values * i * sin(index * angle)
                    val startY = centerY - values * i * cos(index * angle)
                    path.lineTo(startX, startY)
                }
            }
            path.close()
            // Only the outermost ring is fully opaque; inner rings use alpha 125.
            radarPaint.alpha = if (i == count) 255 else 125
            canvas.drawPath(path, radarPaint)
        }
        // Spokes from the center to each outer vertex use the lighter alpha.
        radarPaint.alpha = 125
        // 绘制直线
        data.titles.indices.forEach {
            val endX = centerX + radius * sin(angle * it)
            val endY = centerY - radius * cos(angle * it)
            canvas.drawLine(centerX, centerY, endX, endY, radarPaint)
        }
    }

    /**
     * @description 显示图像
     */
    fun show(data: ChartData) {
        data.covers.forEach {
            // Each cover must have exactly one value per title, or show() throws and the current
            // data is kept.
            if (data.titles.size != it.values.size) throw Exception("标题与数值必须一一对应")
        }
        this.data = data
        radarPaint.apply {
            style = Paint.Style.STROKE
            color = options.radarColor           // 主体颜色
            strokeWidth = options.radarWidth     // 线宽
        }
        titlePaint.apply {
            style = Paint.Style.FILL
            color = options.titleColor           // 标题颜色
            textSize = options.titleSize      // 标题字体大小
        }
        coverPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = options.valueWidth
        }
        valuePaint.apply {
            style = Paint.Style.FILL
            textSize = options.titleSize / 4f*3
        }
        // Five titles give 2π/5 ≈ 1.2566 radians between spokes.
        angle = (2 * Math.PI / this.data.titles.size).toFloat() // 每个角的范围
        // postInvalidate schedules onDraw and may be called off the UI thread.
        postInvalidate()
    }

    companion object {
        private const val ANGLE_89 = 1.5533430342749535
        private const val ANGLE_91 = 1.5882496193148399
        private const val ANGLE_179 = 3.12413936106985
        private const val ANGLE_181 = 3.159045946109736
        private const val ANGLE_269 = 4.694935687864747
        private const val ANGLE_271 = 4.729842272904633
    }

    /**
     * Titles set the number of spokes; each cover is drawn as one polygon over them.
     */
    data class ChartData(
        val titles: List<String> = listOf(),
        var covers: List<CoverData> = listOf()
    )

    /**
     * One data series: its fill and outline color and one value per title, scaled against
     * maxValue.
     */
    data class CoverData(
        val color: Int = Color.GREEN,
        val values: List<Float> = listOf()
    )
}
