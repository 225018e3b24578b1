package com.zentevo.hiwill.ui.virtual.bean.item

import kotlinx.serialization.Serializable

/**
 * 考试项目详情：子项目
 *
 * projectId 项目id
 * examProjectId 考试项目ID
 * status 状态
 */
@Serializable
data class ItemExamDetail(
    var completedTime: Long = 0,
    var endTime: Long = 0,
    var startTime: Long = 0,
    var id: String = "",
    var name: String = "",
    var projectId: String = "", //项目id
    var examProjectId: String = "", //考试项目ID
    var score: Double = 0.0, //得分
    var status: Int = 0, //状态
    var weight: Int = 0, //权重
)
