package com.callaria.mingtongxue.viewmodel.live

/**
 * @Description: 社交通知类型
 */
sealed class SocialNoticeType {

    /**
     * 评论
     */
    object Comment: SocialNoticeType()

    /**
     * 点赞
     */
    object Like: SocialNoticeType()

    /**
     * @
     */
    object At: SocialNoticeType()
}
