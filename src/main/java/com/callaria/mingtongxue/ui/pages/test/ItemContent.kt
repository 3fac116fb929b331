package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import o7.a_2

class ItemContent(private val items: List<Any>, private val viewModel: TestBleViewModel) :
    Function2<LazyItemScope, Int, Unit> {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the element is not an a_2.
        val item: a_2 = items[index] as a_2
        Text(
            text = "${item.a ?: ""}",
            modifier = Modifier
                .fillMaxWidth()
                .composed {
                    // Enabled, no label or role, and at least 1000 ms between accepted taps.
                    ClickNoRippleModifier(
                        true, null, null, 1000, item, viewModel
                    ).build(this@composed)
                }
                .padding(16.dp),
            textAlign = TextAlign.Center
        )
    }
}
