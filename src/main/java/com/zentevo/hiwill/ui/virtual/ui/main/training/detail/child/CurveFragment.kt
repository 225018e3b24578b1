/*
 * Styles the line chart's axes, grid and data path, converting every size from dp to pixels. It
 * then asks the activity-scoped TrainingDetailViewModel for curve items and plots each one,
 * labelled by its one-based position. All styling goes on the chart's options object before data
 * arrives through the queryCurve callback.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.training.detail.child

import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.material.internal.ViewUtils
import com.zentevo.hiwill.databinding.FragmentVirtualCurveBinding
import com.zentevo.hiwill.ui.virtual.base.BaseFragment
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailViewModel
import com.zentevo.hiwill.ui.virtual.view.chart.LineChartView

class CurveFragment : BaseFragment<FragmentVirtualCurveBinding>(
    FragmentVirtualCurveBinding::inflate
) {

    /**
     * activityViewModels scopes the instance to the host activity, so this fragment shares it with
     * the activity and any sibling fragments that use the same type.
     */
    val vm by activityViewModels<TrainingDetailViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val options = binding.lcv.options
        val xAxis = options.xAxisOptions
        xAxis.textColor = Color.parseColor("#666666")
        xAxis.textSize = ViewUtils.dpToPx(requireContext(), 12)
        // dpToPx returns a float, so margin values are truncated to whole pixels.
        xAxis.textMarginTop = ViewUtils.dpToPx(requireContext(), 4).toInt()
        xAxis.textMarginBottom = ViewUtils.dpToPx(requireContext(), 4).toInt()
        xAxis.lineColor = Color.parseColor("#E8E8E8")
        xAxis.lineWidth = ViewUtils.dpToPx(requireContext(), 1)
        // Only the y axis draws grid lines; the x axis shows just its base line and labels.
        xAxis.enableGrid = false
        xAxis.enableRuler = false

        val yAxis = options.yAxisOptions
        yAxis.textColor = Color.parseColor("#666666")
        yAxis.textSize = ViewUtils.dpToPx(requireContext(), 12)
        yAxis.textMarginLeft = ViewUtils.dpToPx(requireContext(), 8).toInt()
        yAxis.textMarginRight = ViewUtils.dpToPx(requireContext(), 8).toInt()
        yAxis.lineColor = Color.parseColor("#E8E8E8")
        yAxis.lineWidth = ViewUtils.dpToPx(requireContext(), 1)
        yAxis.gridColor = Color.parseColor("#E8E8E8")
        yAxis.gridWidth = ViewUtils.dpToPx(requireContext(), 1)
        // The dash is 8dp and the gap is half that. At density 2 this gives a 16px dash and an 8px
        // gap.
        yAxis.gridPathEffect = ViewUtils.dpToPx(requireContext(), 8).let { DashPathEffect(floatArrayOf(it, it / 2), 0f) }
        yAxis.enableRuler = false

        val data = options.dataOptions
        data.pathColor = Color.parseColor("#AA85FF")
        data.pathWidth = ViewUtils.dpToPx(requireContext(), 2)
        data.circleColor = Color.parseColor("#AA85FF")
        data.circleRadius = ViewUtils.dpToPx(requireContext(), 4)

        // Each item becomes one point whose label starts at 1, so index 0 becomes the first label.
        // The score fills both the second and the last ChartData arguments. An empty result passes
        // an empty list to setData.
        vm.queryCurve { list ->
            binding.lcv.setData(list.mapIndexed { index, itemCurve ->
                LineChartView.ChartData(
                    "第${index + 1}次",
                    itemCurve.score,
                    itemCurve.startTimeStr,
                    itemCurve.endTimeStr,
                    itemCurve.score
                )
            })
        }
    }
}
