package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.HomeSchoolNoticeDetailData
import com.callaria.mingtongxue.model.data.ParentReply
import com.callaria.mingtongxue.model.request.HomeSchoolUserRequest
import com.callaria.mingtongxue.model.request.NoticeAskReadRequest
import com.callaria.mingtongxue.model.request.TeacherRemindRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.utils.EasyDate
import com.callaria.mingtongxue.utils.dateBeforeNowWithMinutes
import com.callaria.mingtongxue.utils.getHotGrids
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.live.HomeSchoolNoticeDetailLive
import com.callaria.mingtongxue.viewmodel.live.TeacherSendRemindLive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeSchoolNoticeDetailViewModel(
    repository: HomeSchoolRepository,
    var ossRepository: OSSRepository,
) : BaseViewModel() {
    private var detailId: String? = null
    private var detailCallback: (() -> Unit)? = null
    private var isTeacher = true
    val homeSchoolNoticeDetailLive = HomeSchoolNoticeDetailLive(repository)
    var detailData by mutableStateOf(HomeSchoolNoticeDetailData())
    var canRemindRead by mutableStateOf(false)
        private set
    var canRemindReply by mutableStateOf(false)
        private set
    /**
     * Recomputed whenever detailData is replaced or screenWidthDp changes, since both are snapshot
     * state.
     */
    val readedReceiverNames by derivedStateOf {
        getHotGrids(
            screenWidthDp,
            textSize,
            detailData.readList?.map { it.member.title } ?: emptyList()
        )
    }
    val unreadReceiverNames by derivedStateOf {
        getHotGrids(
            screenWidthDp,
            textSize,
            detailData.unReadList?.map { it.member.title } ?: emptyList()
        )
    }
    var replies by mutableStateOf(listOf<ParentReply>())
    var teacherFeedback by mutableStateOf("")
    val teacherFeedbackItemVisible by derivedStateOf { teacherFeedback.isNotBlank() }
    val textSize = 16
    /**
     * Stays at 300 until putScreenWidthDp supplies the real width.
     */
    private var screenWidthDp by mutableIntStateOf(300)
    private val teacherSendRemindLive = TeacherSendRemindLive(repository)
    var currentImages by mutableStateOf<List<FileInfo>?>(null)
    var currentImages2 by mutableStateOf<List<Any>?>(null)

    fun loadData() {
        // Does nothing until setNoticeDetailId has been called.
        detailId?.let { id ->
            homeSchoolNoticeDetailLive.getNoticeDetail(id, isTeacher)
            // Replies are only fetched for teachers.
            if (isTeacher)
                homeSchoolNoticeDetailLive.refreshNoticeReplies(id)
            mingLog(id)
        }
    }

    fun setNoticeDetailId(detailId: String, onBackClicked: () -> Unit) {
        this.detailId = detailId
        detailCallback = onBackClicked
    }

    fun loadMoreReplies() {
        homeSchoolNoticeDetailLive.loadMoreNoticeReplies()
    }

    fun putScreenWidthDp(widthDp: Int) {
        this.screenWidthDp = widthDp
    }

    fun readNoticeAsk() {
        detailId?.let {
            val askReadRequest = NoticeAskReadRequest(
                it, HomeSchoolUserRequest(
                    userId = AppUser.user.id,
                    teacherId = if (isTeacher) AppUser.user.teacherId else null,
                    childId = if (!isTeacher) App.selectedChild?.child?.id else null
                )
            )
            homeSchoolNoticeDetailLive.readNoticeAsk(askReadRequest)
        }
    }

    fun sendRemindRead() {
        detailId?.let { dataId ->
            if (!detailData.unReadList.isNullOrEmpty()) {
                if (canRemindRead) {
                    // Stamped before sending so the 3-minute window starts at once; the
                    // send-result observer clears it again on failure.
                    detailData.lastRemindReadTime = EasyDate.getDateTime()
                    val teacherRemindRequest = TeacherRemindRequest(
                        noticeId = dataId,
                        remindType = 0,
                        memberIds = detailData.unReadList?.map { it.member.id }
                    )
                    teacherSendRemindLive.teacherSendRemind(teacherRemindRequest)
                } else {
                    showToast("3分钟内只可提醒一次")
                }
            }
        }
    }

    fun sendRemindReply() {
        detailId?.let { dataId ->
            if (!detailData.unReplyList.isNullOrEmpty()) {
                if (canRemindReply) {
                    detailData.lastRemindReplyTime = EasyDate.getDateTime()
                    teacherSendRemindLive.teacherSendRemindReply(
                        TeacherRemindRequest(
                            noticeId = dataId,
                            remindType = 1,
                            memberIds = detailData.unReplyList
                        )
                    )
                } else {
                    showToast("3分钟内只可提醒一次")
                }
            }
        }
    }

    init {
        // 每秒刷新是否可再次提醒
        viewModelScope.launch {
            while (true) {
                // Re-evaluated every second because the 3-minute window passes with no other state
                // change; the loop ends only when viewModelScope is cancelled.
                canRemindRead = detailData.lastRemindReadTime.dateBeforeNowWithMinutes(3)
                canRemindReply = detailData.lastRemindReplyTime.dateBeforeNowWithMinutes(3)
                delay(1000)
            }
        }
        // 监听
        homeSchoolNoticeDetailLive.noticeDetailData.observeForever { data ->
            data?.let {
                // A null emission keeps the previous detail, so the isLoaded check then runs
                // against the old data.
                detailData = data
            }
            // The callback is cleared after the first emission, so it can fire at most once per
            // setNoticeDetailId, and only if that first result is not loaded.
            if (!detailData.isLoaded) {
                detailCallback?.invoke()
            }
            detailCallback = null
        }
        homeSchoolNoticeDetailLive.noticeReplyDatas.observeForever { data ->
            data?.let {
                replies = data
            }
        }
        homeSchoolNoticeDetailLive.readNoticeAskResult.observeForever { }
        // 提醒回执
        teacherSendRemindLive.sendResult.observeForever { result ->
            result?.let {
                // Clearing the stamp means a failed reminder does not count against the 3-minute
                // limit.
                if (!it.success)
                    detailData.lastRemindReadTime = ""
            }
        }
        teacherSendRemindLive.sendRemindReplyResult.observeForever { result ->
            result?.let {
                if (!it.success)
                    detailData.lastRemindReplyTime = ""
            }
        }
    }
}
