/*
 * A closed set of four connection modes, so a when over WatchConnectMode needs no else branch.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

sealed class WatchConnectMode {
    data object ScanMode : WatchConnectMode()
    data object SilenceMode : WatchConnectMode()
    data object ManagerMode : WatchConnectMode()
    data object StopMode : WatchConnectMode()
}
