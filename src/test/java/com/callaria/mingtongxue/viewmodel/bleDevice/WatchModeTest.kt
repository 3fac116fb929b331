/*
 * Walks one WatchManagerViewModel through the page hooks and checks the connection mode each one
 * leaves in connectModel. A finished sync while scanning returns to manager mode, and the
 * child-manager page stops the connection until it is left.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.repository.DeviceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bracelet's connection modes as the watch pages switch them (WatchManagerViewModel). */
@RunWith(RobolectricTestRunner::class)
class WatchModeTest {
    @Test
    fun pagesSwitchTheModeAndAFinishedSyncLeavesTheScanPage() {
        val model = WatchManagerViewModel(DeviceRepository())
        // A new model starts in SilenceMode before any page hook runs.
        assertEquals(WatchConnectMode.SilenceMode, model.connectModel)
        model.inManagerPage()
        assertEquals(WatchConnectMode.ManagerMode, model.connectModel)
        model.inScanPage()
        assertEquals(WatchConnectMode.ScanMode, model.connectModel)
        // A completed sync in ScanMode switches back to ManagerMode and clears inScanningPage.
        model.onAllDataSync()
        assertEquals(WatchConnectMode.ManagerMode, model.connectModel)
        assertEquals(false, model.inScanningPage)
        // Entering the child manager page stops the bracelet connection, so no device remains
        // current.
        model.inChildManagerPage()
        assertEquals(WatchConnectMode.StopMode, model.connectModel)
        assertNull(model.currentConnectDevice)
        // Leaving that page goes to SilenceMode, not back to ManagerMode.
        model.leaveChildManagerPage()
        assertEquals(WatchConnectMode.SilenceMode, model.connectModel)
    }
}
