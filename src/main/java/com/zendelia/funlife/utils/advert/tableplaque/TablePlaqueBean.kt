package com.zendelia.funlife.utils.advert.tableplaque

import androidx.appcompat.app.AppCompatActivity
import com.zendelia.funlife.bean.AdvertCodeBean

/**
 * One interstitial request: the page, its code seat, and what runs when the ad closes.
 */
data class TablePlaqueBean(
    val context: AppCompatActivity,
    val codeSeat: AdvertCodeBean,
    val show: Boolean,
    val closeListener: () -> Unit
)
