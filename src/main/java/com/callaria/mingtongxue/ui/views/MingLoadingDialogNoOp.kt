/*
 * Holds a private lambda that does nothing when called.
 */
package com.callaria.mingtongxue.ui.views

private val MingLoadingDialogNoOp: () -> Unit = {}
