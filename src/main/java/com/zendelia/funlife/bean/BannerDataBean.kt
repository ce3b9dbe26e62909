package com.zendelia.funlife.bean

import java.io.Serializable

/** Operation positions (banners, navigation, hot words, floats); each entry is a DataBean. */
class BannerDataBean : Serializable {
    var data: List<DataBean>? = null

    /** One entry; linkType and linkUrl say where a tap jumps (BaseActivity.bannerJump). */
    class DataBean : Serializable {
        var id: Int? = 0
        var name: String? = null
        var title: String? = null
        var subTitle: String? = null
        var labelPic: String? = null
        var coverPic: String? = null
        var color: String? = null
        /** 0 = hot search word */
        var hotWord: Int? = 1
        /** 0 = search the name, else jump */
        var type: Int? = 1
        var linkType: Int? = 0
        var linkUrl: String? = null
        var needLocation: Int? = 0
        var visitTime: Int? = 0
        var recordId: Int? = 0
    }
}
