/*
 * Builds a new mutable list of the children in AppUser.childMembers whose entry passes isMeLord,
 * keeping their order.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.Child

internal object BaseBleViewModelChildren : () -> MutableList<Child> {
    override fun invoke(): MutableList<Child> {
        return AppUser.childMembers
            .filter { it.isMeLord() }
            .map { it.child }
            .toMutableList()
    }
}
