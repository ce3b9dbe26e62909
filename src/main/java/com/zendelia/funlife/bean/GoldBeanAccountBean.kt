package com.zendelia.funlife.bean

/**
 * Gold account and the seven-day sign-in: type 0 = gold reward, else cash; cashRate gold make
 * moneyRate yuan; signDay is 1-based.
 */
data class GoldBeanAccountBean(
    val amount: String? = "",
    val type: Int? = 0,
    val goldBean: Int? = 0,
    val cashRate: String? = "",
    val moneyRate: String? = "",
    val remainSignDay: Int? = 0,
    val signDay: Int? = 1,
    val sevenDaySignVos: MutableList<SevenDaySignVos>? = null
) {
    /** One day: type 0 = gold, else cash; haveSigned and haveDouble 1 = done. */
    data class SevenDaySignVos(
        val amount: String? = "",
        val type: Int? = 0,
        val haveSigned: Int? = 0,
        val haveDouble: Int? = 0,
        val signLevel: Int? = 0
    )
}
