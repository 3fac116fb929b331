/*
 * A shared lambda that does nothing, for callbacks that need no action.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

val StudentAskNoop = {}
