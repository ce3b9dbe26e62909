/*
 * Sends analytics events: every public method names one event and hands its fields to record.
 * record builds a map with the key "event" plus those fields and posts it through UrlPath.Record
 * on the current RequestAgent Retrofit. The call is queued with enqueue, so each method returns at
 * once, and neither the reply nor a failure ever reaches the caller.
 */
package com.zendelia.funlife.net

import android.content.Context
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.utils.NoResultCallBack

/**
 * Click and visit records: each call posts one event (name plus its values) to the server and
 * forgets it; the answer and any failure are ignored.
 */
object ClickRecordUtil {

    /**
     * Pairs are copied in order, so a repeated key keeps its last value, and a pair keyed "event"
     * would replace the event name.
     */
    private fun record(event: String, vararg values: Pair<String, Any?>) {
        val map = hashMapOf<String, Any?>("event" to event)
        values.forEach { map[it.first] = it.second }
        // getRetrofit and create also run inside the try, so an invalid stored server address or
        // an interface error is swallowed as well; network failures arrive later at
        // NoResultCallBack, not here.
        try {
            RequestAgent.getRetrofit().create(UrlPath.Record::class.java).record(map)
                .enqueue(NoResultCallBack<String?>())
        } catch (e: Exception) {
            // a record must never break the screen that makes it
        }
    }

    fun mallEventRecord(type: String) = record("mall", "type" to type)
    fun tableScreenPoint(scenes: Int) = record("tableScreen", "scenes" to scenes)
    fun recordGuideLogin(type: String) = record("guideLogin", "type" to type)
    fun recordGuideIntercept(type: String) = record("guideIntercept", "type" to type)
    fun recordAuth(type: String) = record("auth", "type" to type)
    fun postSquareEvent(type: String) = record("square", "type" to type)
    fun loginBtnClick(type: String) = record("loginBtn", "type" to type)
    fun loginPoint(type: String) = record("login", "type" to type)

    /**
     * With a null codeBean both ad fields are null, and the default Gson of RequestAgent leaves
     * null map values out, so the body is then just {"event":"advert","type":"1"} for type "1".
     */
    fun advertEventRecord(codeBean: AdvertCodeBean?, type: String) =
        record("advert", "type" to type, "codeSeatNum" to codeBean?.codeSeatNum, "scene" to codeBean?.scene)

    fun shareRecord(type: String, source: Int) = record("share", "type" to type, "source" to source)

    fun manageLoginRecord(type: String, phone: String?, loginType: String? = null) =
        record("manageLogin", "type" to type, "phone" to phone, "loginType" to loginType)

    /**
     * souse is sent under that spelling; a null id or categoryItemId is left out of the JSON body
     * in the same way.
     */
    fun categoryClick(id: Int?, categoryItemId: Int?, souse: Int) =
        record("category", "id" to id, "categoryItemId" to categoryItemId, "souse" to souse)

    fun firstOrderBackRecord() = record("firstOrderBack")
    fun oneKeyLoginVisitRecord() = record("oneKeyLoginVisit")
    fun virtualGoodsClickRecord(spuId: String?) = record("virtualGoods", "spuId" to spuId)

    fun bottomGuideRecord(context: Context?, type: String) = record("bottomGuide", "type" to type)

    fun searchSuccessRecord(type: Int, action: String, itemId: Long?, goodsSource: Int?) =
        record("searchSuccess", "type" to type, "action" to action, "itemId" to itemId, "goodsSource" to goodsSource)

    fun adVisit(type: Int) = record("adVisit", "type" to type)
    fun taskPacketClickRecord() = record("taskPacket")
    fun homeVisitRecord() = record("homeVisit")

    fun homeAdvEventRecord(context: Context?, id: Int?, position: Int) =
        record("homeAdv", "id" to id, "position" to position)

    fun homeClickRecord(type: String, value: String) = record("homeClick", "type" to type, "value" to value)
    fun freeGoodsClickRecord(type: Int, source: Int) = record("freeGoodsClick", "type" to type, "source" to source)

    fun freeGoodsRecord(context: Context?, type: String, source: Int) =
        record("freeGoods", "type" to type, "source" to source)

    fun meituanPoint(type: String) = record("meituan", "type" to type)
    fun leave(type: String) = record("leave", "type" to type)
    fun vipDialogPoint(type: String, scene: Int) = record("vipDialog", "type" to type, "scene" to scene)
}
