package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.ParentReply

/**
 * Singleton key function that ignores the index and returns the reply's lazyKey.
 */
internal object TeacherContentPageKey: (Int, ParentReply) -> Any{
    override fun invoke(index: Int, item: ParentReply): Any {
        return item.lazyKey
    }

}
