package com.zendelia.funlife.utils.ext

/**
 * Runs block when this is true.
 */
inline fun Boolean.yes(block: () -> Unit) {
    if (this) block()
}
