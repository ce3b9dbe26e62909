package com.zendelia.funlife.bean

/** One task: ruleCode says what to do; rewardType 2 = cash (rewardAmount), else gold per time. */
data class TaskItemDataBean(
    val id: Int = 0,
    val logo: String? = "",
    val title: String? = "",
    val subTitle: String? = "",
    val rewardType: Int = 0,
    val rewardAmount: String? = "",
    val goldBeanAmount: Int = 0,
    val totalTimes: Int = 0,
    val finishTimes: Int = 0,
    val finish: Boolean = false,
    val ruleCode: Int = 0
)
