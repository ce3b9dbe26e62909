package com.zendelia.funlife.bean

import com.zendelia.funlife.bean.home.GoodsEntrance

/** A spike goods entry of the home page is the home bean GoodsEntrance. */
typealias GoodsBean = GoodsEntrance
