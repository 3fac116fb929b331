/*
 * Key selector that identifies a NoticeAsk by its lazyKey, in the (NoticeAsk) -> Any? shape.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.NoticeAsk

private object HotAskKeySelector: Function1<NoticeAsk, Any?> {
    override fun invoke(ask: NoticeAsk): Any? {
        return ask.lazyKey
    }
}
