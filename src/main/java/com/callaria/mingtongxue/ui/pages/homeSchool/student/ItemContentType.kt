package com.callaria.mingtongxue.ui.pages.homeSchool.student

/** 说明 LazyColumn 中该行的 contentType（始终为 null）。 */
public fun makeItemContentType(items: List<Any>): (Int) -> Any? = { index -> items[index]; null }
