/*
 * Shows the result of one training record. On create it sets the data-binding variables, styles
 * the radar chart and registers two list item types, then asks the view model for the record by id
 * and module. When the result arrives, each item's average and current score rates are drawn as
 * two series on the radar chart. The topic list then gets pre-class and post-class test topics
 * built from question lists, is numbered, and is handed to the list, where each child row inflates
 * one view per question.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.serialize.intent.bundle
import com.google.android.material.internal.ViewUtils
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.ActivityVirtualTrainingResultBinding
import com.zentevo.hiwill.databinding.ItemVirtualTopicChildBinding
import com.zentevo.hiwill.ui.virtual.base.BaseActivity
import com.zentevo.hiwill.ui.virtual.bean.TrainingResult
import com.zentevo.hiwill.ui.virtual.bean.item.ItemQuestion
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTopic
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTopicChild
import com.zentevo.hiwill.ui.virtual.view.chart.RadarChartView

/**
 * 课程训练结果页：
 * 包含各项平均分雷达图 + 评估列表
 */
class TrainingResultActivity : BaseActivity<ActivityVirtualTrainingResultBinding>(ActivityVirtualTrainingResultBinding::inflate) {
    private val vm by viewModels<TrainingResultViewModel>()

    /**
     * Both values are read from the launching intent's extras by the bundle delegate and are only
     * passed on to queryDetail.
     */
    private val recordId by bundle<String>()
    private val trainingModule by bundle<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            lifecycleOwner = this@TrainingResultActivity
            ac = this@TrainingResultActivity
            vm = this@TrainingResultActivity.vm

            tb.setNavigationOnClickListener { finish() }

            rcv.let {
                it.options.radarColor = Color.parseColor("#E7ECF3")
                it.options.radarWidth = ViewUtils.dpToPx(this@TrainingResultActivity, 1)//细线在这个地方属性是1
                it.options.titleColor = Color.parseColor("#3C3C3C")
                it.options.titleSize = ViewUtils.dpToPx(this@TrainingResultActivity, 12)
                it.options.valueWidth = ViewUtils.dpToPx(this@TrainingResultActivity, 1)//细线在这个地方属性是1
            }

            rv.setup {
                addType<ItemTopic>(R.layout.item_virtual_topic)
                addType<ItemTopicChild>(R.layout.item_virtual_topic_child)
                onBind {
                    if (itemViewType == R.layout.item_virtual_topic_child) {
                        val m = getModel<ItemTopicChild>()
                        getBinding<ItemVirtualTopicChildBinding>().apply {
                            // A reused holder still carries the question views of its previous
                            // model, so they are cleared before new ones are added; an empty
                            // question list hides the container.
                            llQuestion.removeAllViews()
                            llQuestion.visibility = if (m.questionList.isEmpty()) View.GONE else View.VISIBLE
                            m.questionList.forEach {
                                layoutInflater.inflate(R.layout.item_virtual_topic_question, null).let { itemView ->
                                    itemView.findViewById<TextView>(R.id.tv_name).text = it.name
                                    itemView.findViewById<ImageView>(R.id.iv_score).setImageResource(it.scoreIcon)
                                    llQuestion.addView(itemView)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The list's item types are registered in setup above before this callback runs, since
        // showTopicRV hands the models to that configured list.
        vm.queryDetail(recordId, trainingModule) {
            showRadarChartView(it)
            showTopicRV(it)
        }
    }

    private fun showRadarChartView(result: TrainingResult) {
        val nameList = arrayListOf<String>()
        val averageScoreList = arrayListOf<Float>()
        val currentScoreList = arrayListOf<Float>()
        // The three lists are filled in one pass, so index i of names, average rates and current
        // rates refers to the same item.
        result.itemAverageScoreList.forEach {
            nameList.add(it.title)
            averageScoreList.add(it.averageScoreRate)
            currentScoreList.add(it.currentScoreRate)
        }
        // Average rates form the first series and this record's current rates the second, each
        // with its own colour.
        val average = RadarChartView.CoverData(Color.parseColor("#FF56A3F1"), averageScoreList)
        val current = RadarChartView.CoverData(Color.parseColor("#FFFF917C"), currentScoreList)
        binding.rcv.show(RadarChartView.ChartData(nameList, listOf(average, current)))
    }

    private fun showTopicRV(result: TrainingResult) {
        // The two test topics are appended after the result's existing items in the result's own
        // list, so with three items they become seq 4 and 5.
        result.itemList.add(getNewTopic("课前测试", result.beforeQuestionList))
        result.itemList.add(getNewTopic("课后测试", result.afterQuestionList))
        result.itemList.forEachIndexed { index, item ->
            item.seq = (index + 1).toString()
            // Only topics with a non-empty id get child numbers like 2-1 and 2-2; children of
            // other topics keep the seq they already have, such as the [题] set in getNewTopic.
            if (item.id.isNotEmpty()) {
                item.subItemList.forEachIndexed { cIndex, cItem ->
                    cItem.seq = "${item.seq}-${cIndex + 1}"
                }
            }
        }
        binding.rv.setModels(result.itemList)
    }

    private fun getNewTopic(name: String, questionList: List<ItemQuestion>): ItemTopic {
        // Sums gained and full scores across the questions: scores 3.5 and 2, each out of 5, give
        // a topic score of 5.5 and a sumScore of 10, while each child row stores score.toInt(), so
        // 3.5 shows as 3.
        var gainScore = 0.0
        var totalScore = 0
        val topic = ItemTopic(name = name)
        questionList.forEach {
            gainScore += it.score.toDouble()
            totalScore += it.sumScore

            topic.subItemList.add(
                ItemTopicChild(
                    name = it.name,
                    score = it.score.toInt(),
                    sumScore = it.sumScore,
                    seq = "[题]"
                )
            )
        }
        topic.score = gainScore
        topic.sumScore = totalScore
        return topic
    }

}
