/*
 * Describes one purchasable membership plan with fixed prices, exposing display strings and the
 * saving over the original price as Compose derived values.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

import com.callaria.mingtongxue.utils.convertToString

class VipPrice(
    val id: String,
    val name: String,
    val price: Float,
    val originalPrice: Float,
    val month: Int
) {
    val priceShow by derivedStateOf { price.convertToString() }
    val originalPriceShow by derivedStateOf { originalPrice.convertToString() }
    /**
     * Clamped at zero: original 30 and price 20 give 10, while an original not above the price
     * gives 0.
     */
    val cheapPrice by derivedStateOf {
        if (originalPrice > price) {
            originalPrice - price
        } else {
            0f
        }
    }
    val cheapPriceShow by derivedStateOf { cheapPrice.convertToString() }
}
