/*
 * Two singleton modes, AddChild and EditStudent, which allow an exhaustive when.
 */
package com.callaria.mingtongxue.viewmodel.child

sealed class ChildType{
    data object AddChild: ChildType()
    data object EditStudent: ChildType()
}
