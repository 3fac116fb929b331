/*
 * Keys each notice by its lazyKey property and ignores the index it receives.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.MingMessage

private object NoticeKey : (Int, MingMessage) -> Any {
    override fun invoke(i: Int, notice: MingMessage): Any = notice.lazyKey
}
