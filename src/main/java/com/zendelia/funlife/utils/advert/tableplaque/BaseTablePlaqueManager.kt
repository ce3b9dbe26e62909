package com.zendelia.funlife.utils.advert.tableplaque

/**
 * Loads and shows an interstitial (table plaque) ad of one network.
 */
abstract class BaseTablePlaqueManager {
    abstract fun loadTablePlaqueAd(tablePlaqueBean: TablePlaqueBean)
}
