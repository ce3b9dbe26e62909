package com.zendelia.funlife.bean

import org.litepal.crud.LitePalSupport

/** A page's last data kept on the device (LitePal row): cacheData is the JSON stored under cacheKey. */
class LocalCacheBean(
    var cacheKey: String? = null,
    var cacheData: String? = null
) : LitePalSupport()
