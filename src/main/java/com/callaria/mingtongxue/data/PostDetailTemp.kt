/*
 * Holds draft input for a new post: title and body as observable TextFieldValue state, a visitor
 * set, and an observable image list. visitors is a plain var, so reassigning it does not trigger
 * recomposition.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import com.callaria.mingtongxue.db.bean.request.OssImage
import com.callaria.mingtongxue.model.data.BaseUser

class PostDetailTemp(
    val titleContent: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue("")),
    val contentContent: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue("")),
    var visitors: Set<BaseUser> = mutableSetOf(),
    val imageUris: SnapshotStateList<OssImage> = mutableStateListOf()
)
