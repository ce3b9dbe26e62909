package com.zendelia.funlife.bean.home

/** Operation pop-ups of a page, in the order they show. */
data class AppDialogBean(
    val popupNewVos: List<PopupNewVo>? = null
)
