/*
 * A shared empty lambda for callers that require an action but have nothing to do.
 */
package com.callaria.mingtongxue.ui.views

val NoOpAction = {}
