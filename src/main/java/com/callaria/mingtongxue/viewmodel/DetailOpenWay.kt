/*
 * Lists the ways a detail view can be opened, as a closed set that a when can check exhaustively.
 */
package com.callaria.mingtongxue.viewmodel

sealed class DetailOpenWay() {
    data object Normal : DetailOpenWay()

    data object Share : DetailOpenWay()

    data object Comment : DetailOpenWay()
}
