/*
 * Holds the data for one ad slot request: channel, provider and code seat identifiers, launch
 * context, points mall fields, a cached cpm, and optional callbacks for the load result, pre-show
 * and show result.
 */
package com.zendelia.funlife.bean

/**
 * Every property is nullable and has a default, so callers can pass any subset by name; the
 * callback lambdas count in equals and hashCode.
 */
data class AdvertCodeBean(
    val adChannelId: Int? = 0,
    var adId: Int? = 0,
    val advProvider: Int? = 0,
    val advertisementProviderId: Int? = 0,
    val adType: String? = "",
    val appId: Int? = 0,
    val videoType: Int? = 0,
    val channelCode: String? = "",
    val channelName: String? = "",
    val codeSeatId: Int? = 0,
    val codeSeatName: String? = "",
    var codeSeatNum: String? = "",
    val device: String? = "",
    val provider: String? = "",
    var scene: Int? = -1,
    val extra: String? = "",
    var behavior: String? = "",//-1:重复启动 0：首启 1：二次启动
    val goodsId: Long? = 0,//积分商城
    val issueNumber: String? = "",//积分商城
    val deviceId: String? = "",//积分商城
    var subCodeSeatNum: String? = null,//子站内广告位
    var subProvider: Int? = null,//子站广告对应供应商，可为空
    var cpm: Double? = null,//缓存的cpm
    var isPreLoadAd: Boolean? = false,//if true, request then pre load ad

    var adLoadState: ((isLoadSuccess: Boolean) -> Unit)? = null,
    var adPreShow: (() -> Unit)? = null,
    var adShow: ((isShowSuccess: Boolean) -> Unit)? = null,

    var invalidUserFlag: Boolean? = false
)
