package com.callaria.mingtongxue.viewmodel

import android.net.Uri
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.OptometryProfessionalData
import com.callaria.mingtongxue.model.data.growthCenter.TaskResult
import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.model.request.convertToOptometryDataRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.utils.convertToOssFile
import com.callaria.mingtongxue.utils.fullOssUrl
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.shortOssUrl
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.live.OptometryLive
import kotlinx.coroutines.launch

/**
 * A ViewModel class responsible for managing data related to the entering of optometry information.
 *
 * @param repository An instance of [HomeSchoolRepository] used to interact with data sources.
 */
class OptometryEnteringViewModel(repository: HomeSchoolRepository, ossRepository: OSSRepository) :
    BaseViewModel() {
    /**
     * Set only when a successful commit returns a result marked to be shown.
     */
    var taskResult: TaskResult? by mutableStateOf(null)

    var ossRepository: OSSRepository = ossRepository

    /**
     * Stays null until putSuccessCallback is called; a success before that only leaves the loading
     * dialog shown.
     */
    private var successCallback: (() -> Unit)? = null

    /**
     * A state variable indicating whether the ask dialog should be shown.
     * It tracks whether the dialog is visible (true) or hidden (false) and
     * is updated using Jetpack Compose's `mutableStateOf` for reactivity.
     */
    var showAskDialog: Boolean by mutableStateOf(false)

    /**
     * State variable representing the currently displayed optometry sheet.
     *
     * @property showWhichSheet The current `OptometrySheet` value indicating which sheet to display.
     * It defaults to `OptometrySheet.EmptySheet`, which means no sheet is shown initially.
     * This state is updated using `mutableStateOf` to make it observable by Compose UI.
     */
    var showWhichSheet: OptometrySheet by mutableStateOf(OptometrySheet.EmptySheet)

    /**
     * A state variable containing the optometry data for a specific child.
     *
     * @property optometryData The initial optometry professional data with default values.
     *                         The default initialization is used for scenarios where no optometry data is provided yet.
     */
    var optometryData by mutableStateOf(
        OptometryProfessionalData()
    )

    /**
     * Whether an existing record is being edited.
     *
     * This variable evaluates whether the `id` property of the optometry data is not blank.
     * - It returns `true` if the `id` contains valid content.
     * - Otherwise, it returns `false`, meaning a new record is being entered.
     *
     * The value is recalculated by Compose's `derivedStateOf`,
     * so it is automatically updated based on the `optometryData`.
     */
    val isEditMode by derivedStateOf {
        // A blank id means a new record, so commitData creates instead of edits and deleteRecord
        // does nothing.
        optometryData.id.isNotBlank()
    }

    /**
     * An instance of [OptometryLive] that handles committing optometry data,
     * editing existing optometry data, and deleting optometry data. It exposes
     * LiveData objects for observing the results of these operations.
     */
    private val optometryLive = OptometryLive(repository)

    init {
        // Observes the result of committing optometry data to determine success or handle errors.
        optometryLive.commitResult.observeForever {
            // On a successful commit, a result with isShowResult set is kept in taskResult instead
            // of calling successCallback; the loading dialog is only hidden here on failure or a
            // null result.
            if (it != null && it.success) {
                var showButton = false
                val tmp = it.result?.convertToTaskResult()
                val gotResult = tmp?.isShowResult
                if (tmp != null && gotResult == true) {
                    showButton = true
                }
                if (showButton) {
                    taskResult = tmp
                } else {
                    successCallback?.invoke()
                }
            } else {
                setShowLoadingDialog(false)
            }
        }
        // Observes the result of editing optometry data to take appropriate action on success or failure.
        optometryLive.editResult.observeForever {
            if (it != null && it.success) {
                successCallback?.invoke()
            } else {
                setShowLoadingDialog(false)
            }
        }
        // Observes the result of deleting a record to take appropriate action on success or failure.
        optometryLive.deleteResult.observeForever {
            if (it != null && it.success) {
                successCallback?.invoke()
            }else{
                setShowLoadingDialog(false)
            }
        }
    }

    /**
     * A state variable representing the currently selected child.
     *
     * The `currentChild` variable holds the details of a child that the user has selected,
     * encapsulated within the `Child` data class. This state is automatically used in composable
     * functions to reactively update the UI whenever the state changes.
     */
    var currentChild: Child? by mutableStateOf(null)

    /**
     * A mutable state variable that represents the optometry data's remark field value.
     * This state holds the textual remarks or notes associated with the optometry record.
     *
     * The value is initialized with a TextFieldValue containing the remarks found
     * in the `optometryData` object. Changes to this state can be observed and
     * handled within Compose UI.
     */
    var remarkField by mutableStateOf(TextFieldValue(optometryData.remarks))

    /**
     * A mutable state representation of the institution field in the optometry data.
     * This state variable holds a `TextFieldValue` object initialized with the
     * `institution` value from the `optometryData` property.
     *
     * This field is observed and managed by the Compose UI framework to allow
     * the UI to recompose and update as needed whenever the state changes.
     */
    var institutionField by mutableStateOf(TextFieldValue(optometryData.institution))

    val imageUris: SnapshotStateList<OssFile> = mutableStateListOf()

    /**
     * Checks whether the optometry data is considered valid for committing and if at least one image URI exists.
     *
     * This variable is automatically recalculated when either `optometryData.isAllLegal`
     * or `imageUris` changes, making it efficient in determining the commit-ability state.
     *
     * Behavior:
     * - Returns `true` if `optometryData.isAllLegal` is valid and `imageUris` contains at least one item.
     * - Otherwise, returns `false`.
     */
    val commitAble by derivedStateOf {
        // Commit is offered only when the entered data passes isAllLegal and at least one image is
        // in the list.
        optometryData.isAllLegal && imageUris.isNotEmpty()
    }

    private fun uploadPic(ossFile: OssFile) {
        // A non-blank URL means the file is already on OSS, either uploaded earlier or loaded from
        // an existing record, so no upload is needed.
        if (!ossFile.url.isNullOrBlank()) {
            return
        }
        viewModelScope.launch {
            val uploadResult = ossRepository.uploadImage(ossFile.uri)
            val success = uploadResult.first
            val ossUrl = uploadResult.second
            mingLog("$success,$ossUrl")
            // A failed upload leaves the URL null, and commitData keeps refusing to submit while
            // any image has a blank URL.
            ossFile.url = if (!success) {
                null
            } else {
                ossUrl
            }
        }
    }

    fun choosePics(imgs: List<Uri>) {
        mingLog(imgs.toString())
        // Drops only URIs already in the list, so re-picking an image already shown does not add
        // it twice.
        val fixedImgs = imgs.filter { newImg ->
            val list = imageUris.map {
                it.uri
            }
            !list.contains(newImg)
        }
        val resultImgs = fixedImgs.map {
            it.convertToOssFile()
        }
        mingLog(resultImgs.toString())
        // Caps the list at three images; with one image already present and four new picks, only
        // the first two are added, and with three present nothing is added.
        val addableList = resultImgs.take(3 - imageUris.size)
        imageUris.addAll(addableList)
        mingLog(imageUris.size.toString())
        // Runs over the whole list, but uploadPic returns early for files that already have a URL,
        // so only newly added files start an upload.
        imageUris.forEach {
            uploadPic(it)
        }
    }

    /**
     * Validates the optometry data and commits it if it is valid, otherwise
     * displays error messages using toasts to inform the user of specific issues.
     *
     * The validation includes:
     * - Ensuring a child is selected.
     * - Ensuring a valid date of measurement is provided.
     * - Checking the integrity of optometry check-box data:
     *   - Validation paths include checking for either or both of two types of vision data.
     * - Ensuring at least one image is uploaded as part of the examination record.
     *
     * If all validations pass, the data is processed for commitment:
     * - Removes a trailing line break from the remarks.
     * - Depending on edit mode, either edits the existing data or commits new data.
     */
    fun commitData() {
        // 先判断学生和日期
        if (optometryData.childId.isBlank()) {
            showToast("请先选择学生")
            return
        }
        if (optometryData.dateTime.isBlank()) {
            showToast("请先选择日期")
            return
        }
        // 判断验光和眼科的模块
        if (optometryData.isYanguangChecked && optometryData.isYanzhouChecked) {
            if (!optometryData.isDataLegal) {
                showToast("必填项不完整")
                return
            }
        } else if (optometryData.isYanguangChecked) {
            if (!optometryData.isYanguangLegal) {
                showToast("验光数据必填项不完整")
                return
            }
        } else if (optometryData.isYanzhouChecked) {
            if (!optometryData.isYanzhouLegal) {
                showToast("眼科生物测量数据必填项不完整")
                return
            }
        } else {
            showToast("验光数据和眼科生物测量数据至少填写一个模块")
            return
        }
        if (imageUris.isEmpty()) {
            showToast("请上传检测单")
            return
        }
        if (imageUris.isNotEmpty()) {
            // Every image must have its OSS URL before submitting, because images are sent as
            // URLs, not local URIs.
            if (imageUris.any { it.url.isNullOrBlank() }) {
                showToast("图片上传中，请稍等")
                return
            }
        }

        // Sends the data for creation or editing; the results are handled by the observers in init.
        setShowLoadingDialog(true)
        // Stores the uploaded images as one comma-separated string of short URLs, e.g. two files
        // give "a,b"; putOptometryData splits on the same comma and expands each entry with
        // fullOssUrl.
        optometryData.images = imageUris.filter {
            it.url.isNullOrBlank().not()
        }.joinToString(",") { it.url!!.shortOssUrl() }

        // Removes at most one trailing line break; a remark ending in two line breaks keeps one.
        optometryData.remarks = optometryData.remarks.removeSuffix("\n")
        mingLog(optometryData.toString())
        if (isEditMode) {
            optometryLive.editOptometryData(optometryData.convertToOptometryDataRequest())
        } else {
            optometryLive.commitOptometryData(optometryData.convertToOptometryDataRequest())
        }
    }

    fun deletePic(i: Int) {
        // Throws if the index is outside the list; removing an entry does not stop an upload
        // already started for it.
        imageUris.removeAt(i)
    }

    /**
     * Requests deletion of the current record, only in edit mode.
     *
     * This function ensures that the deletion operation is only executed when the application is in edit mode.
     * It shows the loading dialog and requests the deletion of the record through [OptometryLive].
     *
     * @see isEditMode
     * @see setShowLoadingDialog
     */
    fun deleteRecord() {
        if (isEditMode) {
            setShowLoadingDialog(true)
            optometryLive.deleteRecord(optometryData.id)
        }
    }

    /**
     * Function to update the current child's information and reset image-related data.
     *
     * @param child The `Child` object containing the details of the selected child.
     *              This information will be used to update the state of the application.
     */
    fun putChild(child: Child) {
        // Assigns the passed `child` object to the `currentChild` state variable.
        currentChild = child
        // Images belong to the previously selected child, so they are cleared when the child
        // changes.
        optometryData.childId = child.id
        optometryData.studentId = child.studentId
        // Clears the list of image URIs.
        imageUris.clear()
    }

    /**
     * Updates the current state of the ViewModel and initializes certain data fields.
     *
     * @param data The OptometryProfessionalData object containing the optometry record.
     * @param child The associated Child object representing the current subject of the check.
     */
    fun putOptometryData(data: OptometryProfessionalData, child: Child) {
        mingLog(data.toString())
        optometryData = data
        currentChild = child
        // These assignments write into the passed-in data object, because optometryData now refers
        // to it.
        optometryData.childId = child.id
        optometryData.studentId = child.studentId
        // The text fields are built once from the initial data at construction, so they are
        // rebuilt here to show the loaded record.
        remarkField = TextFieldValue(optometryData.remarks)
        institutionField = TextFieldValue(optometryData.institution)
        imageUris.clear()
        imageUris.addAll(optometryData.images.split(",").map {
            // Entries loaded from a record carry only their full URL with Uri.EMPTY, so uploadPic
            // skips them and choosePics never matches them against picked URIs.
            OssFile(Uri.EMPTY, "", 0, "", it.fullOssUrl())
        })
    }

    fun putSuccessCallback(onFinishClicked: () -> Unit) {
        successCallback = onFinishClicked
    }
    /**
     * Selects the specified [OptometrySheet] as the currently active sheet.
     *
     * This function updates the state variable [showWhichSheet] with the provided [sheet],
     * allowing the application to display the content corresponding to the selected optometry page.
     *
     * @param sheet The [OptometrySheet] representing the optometry data sheet to be displayed.
     */
    fun selectSheet(sheet: OptometrySheet) {
        showWhichSheet = sheet

    }
}
