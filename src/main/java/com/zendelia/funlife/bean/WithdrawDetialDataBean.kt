package com.zendelia.funlife.bean

/** One withdrawal with its steps and money; withdrawStatus is the approval state's code. */
data class WithdrawDetialDataBean(
    val withdrawAccountNo: String? = "",
    val withdrawAmount: String? = "",
    val withdrawStatus: String? = "",
    val withdrawProcessList: MutableList<WithdrawProcess>? = null,
    val withdrawMoney: WithdrawMoney? = null
) {
    /** One step of the approval. */
    data class WithdrawProcess(
        val title: String? = "",
        val time: String? = ""
    )

    data class WithdrawMoney(
        val withdrawAmount: String? = "",
        val withdrawFee: String? = "",
        val actualAmount: String? = ""
    )
}
