/*
 * A closed set of four sheet kinds, so a when over WatchDetailSheet can be exhaustive without
 * else.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

sealed class WatchDetailSheet {
    data object RestoreSheet: WatchDetailSheet()
    data object DeleteSheet: WatchDetailSheet()
    data object HrSheet: WatchDetailSheet()
    data object TemperatureSheet: WatchDetailSheet()
}
