/*
 * Immutable settings record whose properties are all nullable and default to empty strings, zero
 * or a fresh AdvertCodeBean.
 */
package com.zendelia.funlife.bean

data class SplashBean(
 val android: String?="",
 val flashMobileLogin: Int?=0,
 val redFlag: Int?=0,
 val countDownSecond: Int?=0,
 val appCodeSeat: AdvertCodeBean?= AdvertCodeBean(),
 val insertionScreenAdReducesPower: Int?=0,
 val insertionScreenAdTriggerInterval: Int?=0,
 val insertionScreenAdTriggerAfter: Int?=0,
 val channelCode: String?=""
)
