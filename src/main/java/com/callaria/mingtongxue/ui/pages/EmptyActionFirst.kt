/*
 * A shared no-argument callback whose body does nothing when invoked.
 */
package com.callaria.mingtongxue.ui.pages

val EmptyActionFirst: () -> Unit = {}
