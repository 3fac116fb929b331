/*
 * Closed set of six class states. ClassInfo maps the codes 0 to 5 onto them and switches over them
 * exhaustively.
 */
package com.callaria.mingtongxue.model.data.homeSchool

sealed class ClassState {
    /**
     * 离线，设备不在线
     */
    data object Offline : ClassState()

    /**
     * 空闲状态
     */
    data object Free : ClassState()

    /**
     * 上课
     */
    data object Shangke : ClassState()

    /**
     * 班级拖堂
     */
    data object Tuotang : ClassState()

    /**
     * 视力测训状态
     */
    data object Cexun : ClassState()

    /**
     * 眼操训练状态
     */
    data object Yancao : ClassState()
}
