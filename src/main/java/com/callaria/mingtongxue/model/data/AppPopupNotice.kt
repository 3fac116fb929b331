/*
 * Holds pop-up notices from an AppPopupNoticeLive source as Compose state, hiding any that were
 * dismissed on this device. Each non-null emission replaces the raw list. Ids in removedItems are
 * filtered out, so a read or removed item disappears at once without a refetch. show needs a
 * non-empty list and AppUser.childMembersLoaded.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.response.growthCenter.convertToAppPopup
import com.callaria.mingtongxue.viewmodel.live.AppPopupNoticeLive

class AppPopupNotice(val live: AppPopupNoticeLive) {

    /**
     * Ids are never cleared, so an item stays hidden even if a later refreshed list contains it
     * again.
     */
    private val removedItems = mutableStateListOf<String>()

    private var _items by mutableStateOf(listOf<AppPopupNoticeItem>())
    val items by derivedStateOf { _items.filterNot { removedItems.contains(it.id) } }

    val show by derivedStateOf { items.isNotEmpty() && AppUser.childMembersLoaded }
    val first by derivedStateOf { items.firstOrNull() }

    /**
     * Sends the id to the live source, then hides the item locally without waiting for the result.
     */
    fun read(item: AppPopupNoticeItem) {
        live.readAppPopupNotice(item.id)
        remove(item)
    }

    fun refresh() {
        live.checkAppPopupNotice()
    }

    fun remove(item: AppPopupNoticeItem) {
        removedItems.add(item.id)
    }

    init {
        // A null emission is ignored and keeps the previous list.
        live.appPopupNotice.observeForever {
            if (it != null) {
                _items = it.convertToAppPopup()
            }
        }
        live.readResult.observeForever {}
    }

}
