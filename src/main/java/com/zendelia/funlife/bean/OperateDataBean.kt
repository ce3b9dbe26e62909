package com.zendelia.funlife.bean

/** Operation pop-up of a page: whether to show it and what it shows. */
class OperateDataBean {
    var data: DataBean? = null

    class DataBean {
        var isNeedPopup: Boolean = false
        var popup: PopupBean? = null

        /** The pop-up picture and where a tap on it jumps. */
        class PopupBean {
            var id: Int = 0
            var imgUrl: String? = null
            var linkType: Int? = 0
            var linkUrl: String? = null
            var name: String? = null
        }
    }
}
