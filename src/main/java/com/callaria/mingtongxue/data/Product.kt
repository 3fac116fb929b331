/*
 * Immutable product record with empty-string and zero-price defaults and data-class value
 * equality.
 */
package com.callaria.mingtongxue.data

data class Product(
    val id: String = "",
    val name: String = "",
    val imgUrl: String = "",
    val purchaseUrl: String = "",
    val price: Double = 0.0,
    val description: String = ""
)
