package com.callaria.mingtongxue.ui.pages.home

/**
 * Lambda for pagerState in SocialNoticePage, returns the page count
 */
internal object SocialNoticePagerStateLambda : () -> Int {
    override fun invoke(): Int {
        // The page count is fixed at 4, so page indices run from 0 to 3.
        return 4
    }
}
