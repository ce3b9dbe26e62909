/*
 * Remembers, per comma-separated url list, which url was opened last.
 */
package com.zendelia.funlife.utils.ext

val dspMap = HashMap<String, String>()
