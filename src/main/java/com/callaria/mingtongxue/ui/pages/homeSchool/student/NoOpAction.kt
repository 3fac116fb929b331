/*
 * Returns a callback that does nothing when invoked.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

public fun makeNoOpAction(): () -> Unit = {}
