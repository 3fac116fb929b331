/*
 * Integer codes for currentSheetState, which pick the open sheet and decide what
 * deleteChildOrMember unbinds.
 */
@file:JvmName("ChildBindingViewModelKt")

package com.callaria.mingtongxue.viewmodel

const val SHEET_STATE_NOTHING = 0
const val SHEET_STATE_DELETE_CHILD = 1
const val SHEET_STATE_DELETE_MEMBER = 2
const val SHEET_STATE_ASK_CHILD = 4
const val SHEET_STATE_EXCHANGE_LORD = 5
const val SHEET_STATE_ASK_LORD = 6
