package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.utils.UmengPage

import g4.a_2

// Notice detail screen for teachers or students, with the dialog shown for a file that already exists.
@Composable
fun HomeSchoolNoticeDetail(
    isTeacher: Boolean,
    openAskList: Boolean,
    detailId: String,
    needRefreshStudentNoticeList: MutableState<Boolean>,
    needRefreshTeacherNoticeList: MutableState<Boolean>,
    onBackClicked: () -> Unit,
){
    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit){
        val systemUiController = App.activity?.systemUiController
        if (systemUiController != null) {
            (systemUiController as a_2).h(true)
        }
    }

    UmengPage("通知详情页")
    val isShowExistsFileDialog = remember {
        mutableStateOf(false)
    }
    val willDownloadFile = remember {
        mutableStateOf<FileInfo?>(null)
    }
    // Only the matching role's refresh flag is handed down, so the other role's notice list is
    // left alone.
    if(isTeacher){
        TeacherNoticeDetailPage(id = detailId, openAskList = openAskList, refreshNoticeList = needRefreshTeacherNoticeList, onBackClicked = onBackClicked){
            // Both detail pages report a file the same way, by storing it and raising the dialog
            // flag.
            willDownloadFile.value = it
            isShowExistsFileDialog.value = true
        }
    }else{
        StudentNoticeDetailPage(id = detailId, openAskList = openAskList, refreshNoticeList = needRefreshStudentNoticeList, onBackClicked = onBackClicked, fileDownloadFinish = {
            willDownloadFile.value = it
            isShowExistsFileDialog.value = true
        })
    }
    // This scope is cancelled when the screen leaves composition, which also ends any work the
    // dialog starts in it.
    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    if(isShowExistsFileDialog.value){
        // Dismissing clears only the flag, so the last file stays stored until the next callback
        // replaces it.
        Dialog(
            onDismissRequest = {
                isShowExistsFileDialog.value = false
            }
        ) {
            Card(
                shape = shapes.large,
                elevation = 8.dp
            ) {
                ExistsFileDialogContent(
                    showExistsFileDialog = isShowExistsFileDialog,
                    context = context,
                    scope = scope,
                    willDownloadFile = willDownloadFile,
                    isTeacher = isTeacher
                )
            }
        }
    }
}
