package com.zendelia.funlife.bean

/** A question of the FAQ and whether its answer is folded. */
data class QuestionsDataBean(
    val title: String? = "",
    val content: String? = "",
    var isFold: Boolean = true
)
