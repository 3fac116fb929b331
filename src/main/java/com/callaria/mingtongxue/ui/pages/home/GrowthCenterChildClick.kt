/*
 * Turns a (Child?) callback into a no-argument click action that passes the child of the
 * ChildMember it was built with.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.ChildMember

class GrowthCenterChildClick(
    private val onGoGrowthCenterClicked: (Child?) -> Unit,
    private val member: ChildMember
) : () -> Unit {
    override fun invoke() {
        onGoGrowthCenterClicked(member.child)
    }

}
