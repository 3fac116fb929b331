/*
 * Immutable payload pairing a list of child identifiers with an integer type.
 */
package com.callaria.mingtongxue.model.request

data class ChildRedPointsRequest(val childIds: List<String>, val type: Int)
