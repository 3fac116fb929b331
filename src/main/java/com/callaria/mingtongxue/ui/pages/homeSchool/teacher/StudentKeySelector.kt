/*
 * Key selector for student items: ignores the index and uses each classmate's lazyKey as the key.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.ShellStudent

@Suppress("FunctionName")
private object StudentKeySelector : (Int, ShellStudent) -> Any {
    override operator fun invoke(
        index: Int,
        classmate: ShellStudent
    ): Any = classmate.lazyKey
}
