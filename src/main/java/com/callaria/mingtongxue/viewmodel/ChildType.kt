/*
 * Three singleton markers of a sealed type, holding no data.
 */
package com.callaria.mingtongxue.viewmodel

sealed class ChildType {
    object AddChild : ChildType()

    object EditChild : ChildType()

    object EditStudent : ChildType()
}
