/*
 * Keeps the school notice screen's state for Compose: the notice list, loading flags and two
 * dialogs. Notices come from the repository through SystemNoticeLive. An observer set up in init
 * copies each emitted list into noticeListState. refresh() and loadMore() only forward to
 * SystemNoticeLive, and results come back through that observer. Each dialog has a content state
 * and a visibility flag, and readNotices() works out which ids to report through ReadNoticesLive.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.viewmodel.live.ReadNoticesLive
import com.callaria.mingtongxue.viewmodel.live.SystemNoticeLive

@StabilityInferred(parameters = 0)
class SchoolNoticeViewModel(
    repository: SystemNoticeRepository
) : BaseViewModel() {

    /**
     * Both helpers wrap the same repository: this one fetches and pages notices, and
     * readNoticesLive reports read ids.
     */
    private val systemNoticeLive = SystemNoticeLive(repository)
    private val readNoticesLive = ReadNoticesLive(repository)
    /**
     * Only stored and returned here. setNoticeData accepts null, while putNoticeData requires a
     * value.
     */
    private var noticeData: HomeNoticeFullData? = null
    /**
     * Only ever reset to null, in readNotices.
     */
    private var currentNotice: MingMessage? = null
    private val noticeListState = mutableStateOf<List<MingMessage>>(emptyList())
    /**
     * isRefreshing() and isLoading() return these objects from SystemNoticeLive as they are.
     */
    private val isRefreshing = systemNoticeLive.isRefreshing
    private val isLoading = systemNoticeLive.isLoading
    private val showMeaningDialogState = mutableStateOf(false)
    private val dialogContentState = mutableStateOf("")
    private val showFullDialogState = mutableStateOf(false)
    private val fullDialogMessageState = mutableStateOf<MingMessage?>(null)

    init {
        refresh() // 初始化时触发一次刷新
        // observeForever is not tied to a lifecycle, and each emission replaces the whole list
        // rather than appending.
        systemNoticeLive.notices.observeForever { notices -> setNoticeList(notices) }
        readNoticesLive.readResult.observeForever {  }
    }
    fun getNoticeData() = this.noticeData
    fun setNoticeData(noticeData: HomeNoticeFullData?) {
        this.noticeData = noticeData
    }
    fun putNoticeData(noticeData: HomeNoticeFullData) {
        this.noticeData = noticeData
    }
    // 获取数据
    fun getNoticeList(): List<MingMessage> = noticeListState.value

    fun setNoticeList(list: List<MingMessage>) {
        noticeListState.value = list
    }

    // 刷新数据
    fun refresh() {
        systemNoticeLive.refresh()
    }

    // 加载更多
    fun loadMore() {
        systemNoticeLive.loadMore()
    }

    fun isRefreshing() = isRefreshing

    fun isLoading() = isLoading

    fun getDialogContent() = dialogContentState.value

    fun isShowMeaningDialog() = showMeaningDialogState.value

    fun getFullDialogMessage() = fullDialogMessageState.value

    fun isShowFullDialog() = showFullDialogState.value

    private fun setDialogContent(content: String) {
        dialogContentState.value = content
    }

    private fun setShowMeaningDialog(show: Boolean) {
        showMeaningDialogState.value = show
    }

    private fun setFullDialogMessage(message: MingMessage) {
        fullDialogMessageState.value = message
    }

    private fun setShowFullDialog(show: Boolean) {
        showFullDialogState.value = show
    }

    fun showMeaningDialog(content: String) {
        // The text is set before the flag, so the dialog already has its new content when it
        // becomes visible.
        setDialogContent(content)
        setShowMeaningDialog(true)
    }

    fun closeMeaningDialog() {
        // Only hides the dialog. The last content stays until the next showMeaningDialog call.
        setShowMeaningDialog(false)
    }

    fun showFullDialog(message: MingMessage) {
        setFullDialogMessage(message)
        setShowFullDialog(true)
    }

    fun closeFullDialog() {
        setShowFullDialog(false)
    }

    fun readNotices() {
        // Messages with a button are reported by their local read flag, and the rest only if still
        // unread. For example, a button message with isLocalRead true is included, and a plain
        // message with isRead false is included.
        currentNotice = null
        // 带按钮的消息按本地已读状态上报，其余消息上报未读的
        val ids = this.getNoticeList().filter{ message ->
            message.button?.let {
                message.isLocalRead
            } ?: !message.isRead
        }.map { message -> message.id }
        // No report is sent when no message qualifies.
        if (ids.isNotEmpty()) readNoticesLive.readNotices(ids)
    }
}
