/*
 * Two singleton cases decide which list FriendLive asks the repository for.
 */
package com.callaria.mingtongxue.viewmodel.live

sealed class FriendType {
    object Follows : FriendType()
    object Fans: FriendType()
}
