package com.callaria.mingtongxue.ui.pages.homeSchool.student

/** 封装 list 的 key 解析。 */
public fun makeItemKeyFactory(items: List<Any>, key: (Int, Any) -> Any?): (Int) -> Any? = { index ->
    key(index, items[index])
}
