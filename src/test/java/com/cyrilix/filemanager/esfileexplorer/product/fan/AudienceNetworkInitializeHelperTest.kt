/*
 * Initializes the helper twice on one application. The Audience Network must end up set up, and
 * the FBAudienceNetwork tag must hold exactly one log line. So the helper has to skip setup once
 * it has been done.
 */
package com.cyrilix.filemanager.esfileexplorer.product.fan

import com.facebook.ads.AudienceNetworkAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AudienceNetworkInitializeHelperTest {
    @Test
    fun setsUpOnceAndLogsTheResult() {
        val app = RuntimeEnvironment.getApplication()
        AudienceNetworkInitializeHelper.initialize(app)
        AudienceNetworkInitializeHelper.initialize(app)
        assertTrue(AudienceNetworkAds.isInitialized(app))
        assertEquals(1, ShadowLog.getLogsForTag("FBAudienceNetwork").size)
    }
}
