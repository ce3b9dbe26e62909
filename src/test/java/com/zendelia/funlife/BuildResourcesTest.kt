package com.zendelia.funlife

import org.junit.Assert.assertEquals
import org.junit.Test

/** The build makes the app's R in the packages the code reads, with the same ids. */
class BuildResourcesTest {
    @Test
    fun rCopiesShareTheAppIds() {
        assertEquals(R.id.btn_back, com.zendelia.funlife.xmyp.R.id.btn_back)
        assertEquals(R.id.btn_back, com.pic.choose.R.id.btn_back)
        assertEquals(R.string.app_name, com.zendelia.funlife.xmyp.R.string.app_name)
    }
}
