package com.zendelia.funlife.bean

/** Tasks by kind: for new users, daily, and channel tasks. */
data class TaskListDataBean(
    val newUserTask: List<TaskItemDataBean>? = null,
    val dayTask: List<TaskItemDataBean>? = null,
    val channelTask: List<TaskItemDataBean>? = null
)
