/*
 * Key function that returns null for every user and ignores its argument.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.model.data.BaseUser

object AtGridNoKey: (BaseUser) -> Any? {
    override fun invoke(item: BaseUser): Any? {
        return null
    }
}
