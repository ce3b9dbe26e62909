/*
 * After the permission is granted, closes the activity's no-spike dialog and opens the appointed
 * goods with its source, item id and activity id.
 */
package com.zendelia.funlife.ui.activity.goods

import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.ToAppointed
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.PermissionHelper

class SpikeFailPermissionListener(
    private val goodsDetailActivity: GoodsDetailActivity,
    private val toAppointed: ToAppointed
) : PermissionHelper.OnPermissionGrantedListener {

        override fun onPermissionGranted() {
            goodsDetailActivity.noSpikeDialog?.dismiss()
            val goodsBean = GoodsDataBean()
            // A missing source, item id or activity id falls back to 0 before the jump, and the
            // flag true is passed straight to startAndAppoint.
            goodsBean.goodsSource = toAppointed.source ?: 0
            goodsBean.itemId = toAppointed.itemId ?: 0L
            val activityBean = GoodsDataBean.ActivityBean()
            activityBean.id = toAppointed.id ?: 0
            goodsBean.activity = activityBean
            JumpUtils.startAndAppoint(goodsDetailActivity, goodsBean, true)

        }
    }
