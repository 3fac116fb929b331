/*
 * Clears the selection flag on classmate lists and builds @-mention bodies from them.
 */
package com.callaria.mingtongxue.model.data.homeSchool.classCall

import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.AtBody

fun List<Classmate>.cleanSelect() {
    this.forEach { it.selected = false }
}

fun List<Classmate>.convertToAtBodies(): List<AtBody> {
    // Each mention's name is "@" followed by showName, keeping the classmate id.
    return this.map { AtBody(id = it.id, name = "@${it.showName}") }
}
