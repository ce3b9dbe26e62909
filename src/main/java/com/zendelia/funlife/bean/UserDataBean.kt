/*
 * Mutable user record that nests an AccountBean and a UserBean, all three implementing
 * Serializable so the whole tree serializes together; strings and nested objects start null,
 * counters start at zero.
 */
package com.zendelia.funlife.bean

import java.io.Serializable

class UserDataBean : Serializable {
    var account: AccountBean? = null
    var reducePrice: String? = null
    var todayGoldBean = 0
    var bindWithdrawAccount = 0
    var user: UserBean? = null

    /**
     * Must stay Serializable, because UserDataBean's account field holds it and Java serialization
     * fails on any non-serializable field value.
     */
    class AccountBean : Serializable {
        //账户余额
        var balance: String? = null

        var economizeAmount: String? = null

        //提现中
        var freezeAmount: String? = null

        var id = 0

        var receiveAmount: String? = null

        //累计提现
        var totalWithdrawAmount: String? = null

        var userId = 0

        //可提现
        var withdrawAmount: String? = null
        var accountNo: String? = null
        var createTime: Long = 0
        var deleted = 0
        var goldBean = 0
        var realName: String? =null
        /**
         * Typed Any?, so whatever value is stored here must itself be serializable for the
         * enclosing object to serialize.
         */
        var updateTime: Any?=null
        var waitAmount: String? = null
        var enterAmount = 0.0

    }

    class UserBean : Serializable {
        var activateTime: Long = 0
        var avatarUrl: Any? = null
        var channelCode: String? = null
        var createTime: Long = 0
        var deleted = 0
        var id = 0
        var isVip = 0
        var lastLoginTime: Long = 0
        var mobileNo: String? = null
        var nickName: String? = null
        var realName: String? = null
        var registerTime: Long = 0
        var updateTime: Any? = null
        var wechatOpenid: Any? = null
        var taobaoOpenId: Any? = null
        var sourceCode: Any? = null
        var vipLevel = 0
        var vipTime: Long= 0
    }
}
