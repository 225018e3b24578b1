/*
 * Shows an exam record: a radar chart comparing average and own score rates per category, and a
 * list of topics with nested child rows. queryData asks the activity-scoped view model for the
 * record of the project id taken from the fragment arguments. On response it fills the chart,
 * appends two topics built from the before and after question lists, numbers every row and hands
 * the items to the list. Child rows inflate one view per question on each bind, and the query is
 * sent at most once per fragment instance.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.exam.result.child

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.serialize.intent.bundle
import com.google.android.material.internal.ViewUtils
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.FragmentVirtualExamRecordBinding
import com.zentevo.hiwill.databinding.ItemVirtualTopicChildBinding
import com.zentevo.hiwill.ui.virtual.base.BaseFragment
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExamAverage
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExamRecord
import com.zentevo.hiwill.ui.virtual.bean.item.ItemQuestion
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTopic
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTopicChild
import com.zentevo.hiwill.ui.virtual.ui.main.exam.result.ExamResultViewModel
import com.zentevo.hiwill.ui.virtual.view.chart.RadarChartView

class ExamRecordFragment : BaseFragment<FragmentVirtualExamRecordBinding>(FragmentVirtualExamRecordBinding::inflate) {

    private val vm by activityViewModels<ExamResultViewModel>()

    private val projectId: String by bundle()

    /**
     * Set as soon as the request is issued, not when the response arrives, so repeated queryData
     * calls never send a second request.
     */
    private var isQuery = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rcv.options.apply {
            radarColor = Color.parseColor("#E7ECF3")
            radarWidth = ViewUtils.dpToPx(requireContext(), 1)
            titleColor = Color.parseColor("#3C3C3C")
            titleSize = ViewUtils.dpToPx(requireContext(), 12)
            valueWidth = ViewUtils.dpToPx(requireContext(), 1)
        }
        binding.rv.setup {

            addType<ItemTopic>(R.layout.item_virtual_topic)

            addType<ItemTopicChild>(R.layout.item_virtual_topic_child)

            onBind {
                when (itemViewType) {
                    R.layout.item_virtual_topic_child -> {
                        val model = getModel<ItemTopicChild>()
                        val binding = getBinding<ItemVirtualTopicChildBinding>()
                        // Holders are recycled, so question views from an earlier bind must be
                        // cleared here or they would pile up; an empty question list hides the
                        // container.
                        binding.llQuestion.removeAllViews()
                        binding.llQuestion.visibility = if (model.questionList.isEmpty()) View.GONE else View.VISIBLE
                        for (question in model.questionList) {
                            val questionView = layoutInflater.inflate(R.layout.item_virtual_topic_question, null)
                            (questionView.findViewById<TextView>(R.id.tv_name)).text = question.name
                            (questionView.findViewById<ImageView>(R.id.iv_score)).setImageResource(question.scoreIcon)
                            binding.llQuestion.addView(questionView)
                        }
                    }
                }
            }
        }
        // The root starts hidden; nothing in this class makes it visible again.
        view.visibility = View.GONE
    }

    fun queryData() {
        if (!isQuery) {
            vm.queryRecord(projectId, { response ->
                showRadarChart(response.averageScoreList)
                showRecord(response)
            })
            isQuery = true
        }
    }

    private fun showRadarChart(list: MutableList<ItemExamAverage>) {
        val titleList = mutableListOf<String>()
        val averageList = mutableListOf<Float>()
        val yourList = mutableListOf<Float>()
        // The three lists stay index-aligned: entry i of each comes from the same item, so every
        // title lines up with both the average and the own series.
        for (item in list) {
            titleList.add(item.title)
            averageList.add(item.averageScoreRate)
            yourList.add(item.currentScoreRate)
        }
        val averageData = RadarChartView.CoverData(Color.parseColor("#FF56A3F1"), averageList)
        val yourData = RadarChartView.CoverData(Color.parseColor("#FFFF917C"), yourList)
        binding.rcv.show(RadarChartView.ChartData(titleList, listOf(averageData, yourData)))
    }

    private fun showRecord(itemRecord: ItemExamRecord) {

        // Appends to the response's own list in place; the guard in queryData keeps this pair from
        // being added twice.
        itemRecord.itemList.add(getNewTopic("课前测试", itemRecord.beforeQuestionList))
        itemRecord.itemList.add(getNewTopic("课后测试", itemRecord.afterQuestionList))

        // Topics are numbered from 1. Children are renumbered only under topics with a non-empty
        // id, so the second child of topic 3 becomes "3-2"; other children keep the seq they
        // already had.
        for ((index, item) in itemRecord.itemList.withIndex()) {
            item.seq = "${index + 1}"
            if (item.id.isNotEmpty()) {
                for ((index2, item2) in item.subItemList.withIndex()) {
                    item2.seq = "${item.seq}-${index2 + 1}"
                }
            }
        }
        binding.rv.models = itemRecord.itemList
    }

    /**
     * Totals and children come from the given questions; an empty list yields a topic with score
     * 0.0, sumScore 0 and no children.
     */
    private fun getNewTopic(title: String, list: MutableList<ItemQuestion>): ItemTopic {
        var score = 0.0
        var sumScore = 0
        val item = ItemTopic(name = title)
        for (item2 in list) {
            score += item2.score
            sumScore += item2.sumScore
            // The child score is truncated, so 4.5 shows as 4 here while the topic total keeps
            // 4.5.
            item.subItemList.add(ItemTopicChild(name = item2.name, score = item2.score.toInt(), sumScore = item2.sumScore, seq = "[题]"))
        }
        item.score = score
        item.sumScore = sumScore
        return item
    }
}
