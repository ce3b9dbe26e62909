package com.zendelia.funlife.listener

/**
 * Called when the user chooses to go on from an intercept dialog.
 */
interface DialogOpenListener {
    fun open()
}
