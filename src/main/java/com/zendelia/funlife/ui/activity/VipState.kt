package com.zendelia.funlife.ui.activity

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.utils.ConfigUtils

/** True while the user's VIP level is not 2 (the VIP level, see MainPresenter.checkVip). */
val BaseActivity.isNotVip: Boolean
    get() = ConfigUtils.getVipLevel(this) != 2
