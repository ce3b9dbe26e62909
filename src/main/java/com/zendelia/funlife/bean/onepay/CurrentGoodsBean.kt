package com.zendelia.funlife.bean.onepay

/** The goods being paid for on the one-yuan square, handed to the pay page as JSON. */
class CurrentGoodsBean {
    var id: Int = 0
    var issueNumber: String? = null
}
