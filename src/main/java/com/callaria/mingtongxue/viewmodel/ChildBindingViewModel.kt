/*
 * Holds the screen state for managing the user's bound children and their family members: which
 * sheet is open, the selected child and member, and an incoming request to change the lord.
 * Actions send requests through StudentManagerLive or ChildLive. The observers registered in init
 * handle the results, mostly by calling loadData, which refreshes the shared AppUser.childMembers
 * list. Callbacks stored by changeLord and putAskLordInfo run only when the matching result
 * arrives, so those methods must run before it. Deletion and lord changes act on the child that an
 * earlier choose call selected.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.model.request.AddMemberRequest
import com.callaria.mingtongxue.model.request.ApplyAskRequest
import com.callaria.mingtongxue.model.request.ChangeLordRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.isPhone
import com.callaria.mingtongxue.utils.log
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.removeHtmlTags
import com.callaria.mingtongxue.viewmodel.live.ChildLive
import com.callaria.mingtongxue.viewmodel.live.StudentManagerLive

class ChildBindingViewModel(repository: HomeSchoolRepository) : BaseViewModel() {

    /**
     * Stored by changeLord and invoked by the changeLordResult observer, with true only when that
     * result reports success.
     */
    private var onChangeSuccess: ((Boolean) -> Unit)? = null
    private var showAskLordInfoCallback: (() -> Unit)? = null
    private var closeAskLordInfoCallback: ((Boolean) -> Unit)? = null
    /**
     * Keeps the choice passed to agreeAskLord so that the agreeAskResult observer can hand the
     * same value to closeAskLordInfoCallback.
     */
    private var askAgree = false

    private val showAddMemberState = mutableStateOf(false)
    var showAddMember
        get() = showAddMemberState.value
        set(value) {
            showAddMemberState.value = value
        }

    //新成员输入
    private val newMemberName = mutableStateOf("")
    private val newMemberPhone = mutableStateOf("")
    private val newMemberTitle = mutableStateOf("")

    /**
     * This is the same list instance as AppUser.childMembers, so the clear and addAll in init
     * change what every reader of the shared list sees.
     */
    val childMembers: SnapshotStateList<ChildMember> = AppUser.childMembers
    private val studentManagerLiveData = StudentManagerLive(repository)
    val childLive = ChildLive(repository)

    private val currentSheetStateState = mutableIntStateOf(SHEET_STATE_NOTHING)
    var currentSheetState
        get() = currentSheetStateState.intValue
        set(value) {
            currentSheetStateState.intValue = value
        }

    private val selectedChildMemberState = mutableStateOf<ChildMember?>(null)
    var selectedChildMember
        get() = selectedChildMemberState.value
        private set(value) {
            selectedChildMemberState.value = value
        }
    private val selectedMemberState = mutableStateOf<Member?>(null)
    var selectedMember
        get() = selectedMemberState.value
        private set(value) {
            selectedMemberState.value = value
        }

    /**
     * Empty until putAskLordInfo sets it; findAsk runs only for a non-blank id, but agreeAskLord
     * sends whatever value is here.
     */
    private var askDetailId = ""

    private val askLordContentState = mutableStateOf("")
    var askLordContent
        get() = askLordContentState.value
        set(value) {
            askLordContentState.value = value
        }
    private val validCloseAskLordSheetState = mutableStateOf(false)
    var validCloseAskLordSheet
        get() = validCloseAskLordSheetState.value
        set(value) {
            validCloseAskLordSheetState.value = value
        }

    init {
        // A null result keeps the previous list, but the children are still marked as loaded.
        childLive.childMembers.observeForever {
            if (it != null) {
                childMembers.clear()
                childMembers.addAll(it)
            }
            AppUser.childMembersLoaded = true
        }

        // Every unbind or add result triggers a refresh, whether it succeeded or not.
        studentManagerLiveData.unbindMemberResult.observeForever {
            loadData()
        }
        studentManagerLiveData.unbindChildResult.observeForever {
            loadData()
        }
        studentManagerLiveData.addResult.observeForever {
            loadData()
        }
        // Hides the loading dialog that changeLord showed, reports the outcome (a null or failed
        // result gives false), then reloads.
        studentManagerLiveData.changeLordResult.observeForever {
            setShowLoadingDialog(false)
            if (it?.success == true) {
                onChangeSuccess?.invoke(true)
            } else {
                onChangeSuccess?.invoke(false)
            }
            loadData()
        }
        childLive.readInfo.observeForever {
            if (it?.success == true) {
                AppUser.hasChildShared = false
            }
        }

        // The ask-lord sheet opens only for a successful response whose result is true;
        // validCloseAskLordSheet is reset here and set again by agreeAskLord.
        childLive.findAskResult.observeForever {
            if (it?.success == true && it.result == true) {
                validCloseAskLordSheet = false
                currentSheetState = SHEET_STATE_ASK_LORD
                showAskLordInfoCallback?.invoke()
            }
        }

        // The close callback runs only on success, while the loading dialog is hidden in every
        // case.
        childLive.agreeAskResult.observeForever {
            if (it?.success == true) {
                closeAskLordInfoCallback?.invoke(askAgree)
            }
            setShowLoadingDialog(false)
        }
    }

    fun chooseAddMember(childMember: ChildMember) {
        newMemberPhone.value = ""
        newMemberName.value = ""
        selectedChildMember = childMember
    }

    /**
     * Does nothing unless a child is selected, the title is not blank and the phone passes
     * isPhone; the addResult observer then reloads the list.
     */
    fun addMember(phone: String, title: String) {
        selectedChildMember?.let {
            if (title.isNotBlank() && isPhone(phone)) {
                studentManagerLiveData.addMember(AddMemberRequest(it.child.id, phone, title))
            }
        }
    }

    fun chooseDeleteMember(childMember: ChildMember, member: Member) {
        currentSheetState = SHEET_STATE_DELETE_MEMBER
        selectedChildMember = childMember
        selectedMember = member
    }

    fun chooseEditChild(childMember: ChildMember) {
        currentSheetState = SHEET_STATE_ASK_CHILD
        selectedChildMember = childMember
    }

    /**
     * The current sheet state decides what is unbound, and any other state does nothing. In the
     * member case a null selectedMember throws, and the catch block logs it.
     */
    fun deleteChildOrMember() {
        try {
            selectedChildMember?.let {
                when (currentSheetState) {
                    SHEET_STATE_DELETE_CHILD -> {
                        studentManagerLiveData.unbindChild(it.child.id)
                    }

                    SHEET_STATE_DELETE_MEMBER -> {
                        studentManagerLiveData.unbindMember(selectedMember!!.id)
                    }

                }
            }
        } catch (e: Exception) {
            e.log()
        }
    }

    /**
     * Green when the current user is the child's lord, Red otherwise.
     */
    fun getState(childMember: ChildMember): ChildBindingState {
        if (childMember.isMeLord()) {
            return ChildBindingState.Green
        } else {
            return ChildBindingState.Red
        }
    }

    /**
     * If no child was selected, the callback is stored but no request is sent, so it never fires.
     */
    fun changeLord(member: Member, onChangeSuccess: (Boolean) -> Unit) {
        this.onChangeSuccess = onChangeSuccess
        selectedChildMember?.let { childMember ->
            setShowLoadingDialog(true)
            studentManagerLiveData.changeLord(ChangeLordRequest(childMember.child.id, member.userId))
        }
    }

    /**
     * HTML tags are removed from the content, and show runs later, only when findAsk reports a
     * pending request.
     */
    fun putAskLordInfo(
        detailId: String,
        askContent: String,
        show: () -> Unit,
        callback: (Boolean) -> Unit
    ) {
        mingLog("putAskLordInfo: detailId=$detailId, askContent=$askContent")
        askDetailId = detailId
        this.askLordContent = askContent.removeHtmlTags()
        closeAskLordInfoCallback = callback
        showAskLordInfoCallback = show
        if (askDetailId.isNotBlank()) {
            childLive.findAsk(askDetailId)
        }
    }

    fun loadData() {
        mingLog("loadData")
        childLive.refreshChildren()
    }

    fun agreeAskLord(askAgree: Boolean) {
        validCloseAskLordSheet = true
        setShowLoadingDialog(true)
        this.askAgree = askAgree
        // Agreement is sent as 1 and refusal as 2.
        childLive.agreeAsk(ApplyAskRequest(askDetailId, if (askAgree) 1 else 2))
    }

}
