/*
 * Holds one withdrawal record, with fields for approval, amount, channel, dates, status and
 * withdrawal type; each field is nullable, with a default value.
 */
package com.zendelia.funlife.bean

/**
 * When status is omitted it defaults to -1, which the status comment marks as failed; omitted ids
 * default to 0.
 */
data class WithdrawalRecordDataBean(
    val approvalProcess: String? = "",
    val approvalProcessDesc: String? = "",
    val approvalTime: Long? = 0,
    /**提现金额*/
    val withdrawAmount: String? = "",
    val withdrawId: Int? = 0,




    /**提现金额*/
    val amount: String? = "",
    /**提现到哪*/
    val channelCode: String? = "",
    val createTime: String? = "",
    /**提现日期*/
    val date: String? = "",
    /**提现记录id*/
    val id: Int? = 0,
    val nickName: String? = "",
    /**提现状态，-1:已失败，0：申请提现;1：已提交银行；2：已到账；3：已退票*/
    val status: Int? = -1,
    /**提现状态信息*/
    val statusMsg: String? = "",
    /**提现类型，0：真实提现；1：提现推手豆*/
    val withdrawType: Int? = 0,
    val withdrawTypeMsg: String? = ""
)
