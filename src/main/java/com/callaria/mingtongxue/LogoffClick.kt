/*
 * Singleton callback that calls AppUser.onLogoff and performs no navigation.
 */
package com.callaria.mingtongxue

internal object LogoffClick : () -> Unit {
    override fun invoke() {
        AppUser.onLogoff()
    }
}
