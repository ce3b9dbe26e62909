package com.zendelia.funlife.bean.home

/**
 * One operation pop-up and where a tap on it jumps (redirectType/redirectUrl). positionSort,
 * version, popupTime and popupUserLevel are sent back when asking for the next pop-ups; popupType 5
 * with loginWay 1 asks for login; userType matches the back-press interception type.
 */
class PopupNewVo {
    var id: Int? = 0
    var name: String? = null
    var imgUrl: String? = null
    var redirectType: Int? = 0
    var redirectUrl: String? = null
    var userType: String? = null
    var positionSort: Int = 0
    var version: String? = null
    var popupTime: String? = null
    var popupUserLevel: Int = 0
    var popupType: Int? = 0
    var loginWay: Int? = 0
}
