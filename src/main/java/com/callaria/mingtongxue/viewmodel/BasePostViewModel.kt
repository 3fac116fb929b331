/*
 * Toggles likes, collects and follows on posts and authors. Each public toggle first flips the
 * flag and counter on the object passed in. It then pushes a request into one of six
 * MutableLiveData triggers. Each trigger is switchMapped to a repository call, and its Result is
 * mapped to a nullable ApiResult. The init block observes all six chains forever, so calls fire
 * even when no screen is watching.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.db.bean.request.Social
import com.callaria.mingtongxue.db.bean.request.UserAndUser
import com.callaria.mingtongxue.db.bean.response.ApiResult
import com.callaria.mingtongxue.repository.SocialRepository

open class BasePostViewModel(var repository: SocialRepository) : BaseViewModel() {

    private val _like = MutableLiveData<Social>()
    /**
     * switchMap drops the previous repository LiveData when a new Social arrives, so only the
     * latest like request's result comes through.
     */
    private val _likeResult: LiveData<Result<ApiResult<Any>>> = _like.switchMap { repository.like(it) }
    /**
     * getOrNull turns a failed Result into null, so a failure reaches observers as a null value
     * rather than an exception.
     */
    private val likeResult = _likeResult.map { it.getOrNull() }

    private val _unlike = MutableLiveData<Social>()
    private val _unlikeResult: LiveData<Result<ApiResult<Any>>> = _unlike.switchMap { repository.unlike(it) }
    private val unlikeResult = _unlikeResult.map { it.getOrNull() }

    private val _collect = MutableLiveData<Social>()
    private val _collectResult: LiveData<Result<ApiResult<Any>>> = _collect.switchMap { repository.collect(it) }
    private val collectResult = _collectResult.map { it.getOrNull() }

    private val _uncollect = MutableLiveData<Social>()
    private val _uncollectResult: LiveData<Result<ApiResult<Any>>> =
        _uncollect.switchMap { repository.uncollect(it) }
    private val uncollectResult = _uncollectResult.map { it.getOrNull() }

    private val _follow = MutableLiveData<UserAndUser>()
    private val _followResult: LiveData<Result<ApiResult<Any>>> = _follow.switchMap { repository.follow(it) }
    /**
     * Follow and unfollow results are public so a screen can react to them; the like and collect
     * chains stay private.
     */
    val followResult = _followResult.map { it.getOrNull() }

    private val _unfollow = MutableLiveData<UserAndUser>()
    private val _unfollowResult: LiveData<Result<ApiResult<Any>>> =
        _unfollow.switchMap { repository.unfollow(it) }
    val unfollowResult = _unfollowResult.map { it.getOrNull() }

    init {
        // Keep the result chains active so requests fire without a UI observer
        likeResult.observeForever { }
        unlikeResult.observeForever { }
        collectResult.observeForever { }
        uncollectResult.observeForever { }
        followResult.observeForever { }
        unfollowResult.observeForever { }
    }

    private fun like(detailId: String, contentType: Int) {
        // Assigning value must happen on the main thread; each assignment starts exactly one new
        // repository call through the switchMap.
        _like.value = Social(detailId = detailId, contentType = contentType)
    }

    private fun unlike(detailId: String, contentType: Int) {
        _unlike.value = Social(detailId = detailId, contentType = contentType)
    }

    private fun collect(detailId: String, contentType: Int) {
        _collect.value = Social(detailId = detailId, contentType = contentType)
    }

    private fun uncollect(detailId: String, contentType: Int) {
        _uncollect.value = Social(detailId = detailId, contentType = contentType)
    }

    private fun follow(userId: String) {
        _follow.value = UserAndUser(otherUserId = userId)
    }

    private fun unfollow(userId: String) {
        _unfollow.value = UserAndUser(otherUserId = userId)
    }

    /**
     * The state is updated before any response arrives and is not rolled back on failure. For
     * example, liked=true and like=5 becomes an unlike request with liked=false and like=4. Every
     * post passes contentType 2.
     */
    fun likeOrUnlike(postDetail: PostDetail) {
        if (postDetail.liked) {
            unlike(postDetail.detailId, 2)
            postDetail.liked = false
            postDetail.like--
        } else {
            like(postDetail.detailId, 2)
            postDetail.liked = true
            postDetail.like++
        }
    }

    /**
     * Same pattern as likeOrUnlike: collected=false and collect=3 sends a collect request and
     * leaves collected=true and collect=4.
     */
    fun collectOrUncollect(postDetail: PostDetail) {
        if (postDetail.collected) {
            uncollect(postDetail.detailId, 2)
            postDetail.collected = false
            postDetail.collect--
        } else {
            collect(postDetail.detailId, 2)
            postDetail.collected = true
            postDetail.collect++
        }
    }

    /**
     * Only isFollowed is flipped here, since the author has no follower counter to adjust.
     */
    fun followOrUnfollowUser(author: BaseUser) {
        if (author.isFollowed) {
            unfollow(author.id)
            author.isFollowed = false
        } else {
            follow(author.id)
            author.isFollowed = true
        }
    }
}
