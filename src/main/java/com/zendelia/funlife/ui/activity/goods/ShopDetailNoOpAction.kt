/*
 * Defines a private singleton function object that takes no arguments and does nothing.
 */
package com.zendelia.funlife.ui.activity.goods

private object ShopDetailNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
