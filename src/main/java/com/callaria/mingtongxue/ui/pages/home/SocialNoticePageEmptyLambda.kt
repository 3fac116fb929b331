package com.callaria.mingtongxue.ui.pages.home

/**
 * Empty default callback for SocialNoticePage
 */
internal object SocialNoticePageEmptyLambda : Function0<Unit> {
    /**
     * A single shared instance used as a no-op callback; invoking it has no effect.
     */
    override fun invoke() {}
}
