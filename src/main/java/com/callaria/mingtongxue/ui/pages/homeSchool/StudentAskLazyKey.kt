/*
 * Keys each lazy list ask by its lazyKey and ignores the index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.NoticeAsk

val StudentAskLazyKey = { index: Int, noticeAsk: NoticeAsk -> noticeAsk.lazyKey }
