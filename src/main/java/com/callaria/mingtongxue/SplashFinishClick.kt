/*
 * Finishes App.activity when one is set and does nothing otherwise.
 */
package com.callaria.mingtongxue

internal object SplashFinishClick : () -> Unit {
    override fun invoke() {
        App.activity?.finish()
    }
}
