package com.callaria.mingtongxue.viewmodel.live

/**
 * @Description: 已读枚举
 */
sealed class SocialNoticeReadType {
    /**
     * 点赞
     */
    object Like:SocialNoticeReadType()

    /**
     * 粉丝
     */
    object Fans:SocialNoticeReadType()
}
