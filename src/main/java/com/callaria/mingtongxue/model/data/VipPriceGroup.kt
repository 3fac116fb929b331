/*
 * Groups membership plans under a named, identified heading.
 */
package com.callaria.mingtongxue.model.data

data class VipPriceGroup(val id: String, val name: String, val children: List<VipPrice>)
