package com.zendelia.funlife.base

/**
 * Marker of an MVP view; the contracts' views extend it.
 */
interface BaseView<T>
