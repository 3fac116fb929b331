/*
 * Sealed set of three fixed child levels, each with a numeric code, label and icon; Trial has no
 * label or icon.
 */
package com.callaria.mingtongxue.model.data

import com.callaria.mingtongxue.R

sealed class ChildLevel(val level: Int, val info: String, val resId: Int?) {
    object Default : ChildLevel(0, "基础功能用户", R.mipmap.ic_child_default)

    object Subscriber : ChildLevel(1, "全功能用户", R.mipmap.ic_child_subscriber)

    object Trial : ChildLevel(2, "", null)
}
