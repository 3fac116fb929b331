/*
 * A second no-argument callback, which also does nothing when invoked.
 */
package com.callaria.mingtongxue.ui.pages

val EmptyActionSecond: () -> Unit = {}
