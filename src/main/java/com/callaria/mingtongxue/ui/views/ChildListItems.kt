/*
 * Draws one row per child inside a caller's column, each showing an avatar and a name, and turns a
 * tap on a row into a child switch. The first child in the list is treated as the current one and
 * gets the darker background and the primary text colour. A tap first clears the shared expanded
 * state, which closes the menu, then hands that child to onChildChanged through a coroutine on the
 * given scope. Taps that come within 500 ms of the last accepted tap on the same row are dropped.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.ui.theme.MingTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 孩子列表项渲染
 */
internal class ChildListItems(
    private val children: List<Child>,
    private val expanded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onChildChanged: (Child) -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        children.forEachIndexed { index, child ->
            val isSelected = child.id == children.first().id
            // The 8 dp padding comes before the background, so the colour is inset from the row
            // edges. The 4 dp padding at the end sits inside the clickable area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .background(
                        if (isSelected) {
                            MingTheme.colors.background
                        } else {
                            MingTheme.colors.backgroundLight
                        }
                    )
                    .composed {
                        // composed gives each row its own composition slot, so the remembered
                        // last-click time belongs to that row alone.
                        ClickNoRippleBackModifier(
                            enabled = true,
                            onClickLabel = null,
                            role = null,
                            time = 500L
                        ) {
                            // expanded is cleared before the launch, so the menu closes even
                            // though onChildChanged runs later on scope.
                            expanded.value = false
                            scope.launch {
                                onChildChanged(child)
                            }
                        }.invoke(this)
                    }
                    .padding(horizontal = 4.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ChildAvatarView(
                    imageUrl = child.avatar,
                    size = 28.dp,
                    pointLevel = child.pointLevel,
                    isStar = child.isStar
                )
                Spacer(modifier = Modifier.width(8.dp))
                MingText(
                    text = child.name,
                    color = if (isSelected) MingTheme.colors.primary else MingTheme.colors.textSecondary,
                    fontSize = 16.sp
                )
            }

            // Gaps go only between rows, so three children get two 4 dp spacers.
            if (index < children.size - 1) {
                Spacer(Modifier.height(4.dp))
            }
        }
    }
}
