/*
 * Tracks the selected child and the data page path, and builds the web address from both.
 * currentUrl recomputes whenever selectChild or selectPage changes a value. With no child
 * selected, the childId and studentId pairs both carry null.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.network.ServiceCreator
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.BaseViewModel

class DataDetailViewModel(repository: HomeSchoolRepository) : BaseViewModel() {
    var currentChild by mutableStateOf<Child?>(null)
        private set
    fun selectChild(child: Child?) {
        currentChild = child
    }

    var pageUrl by mutableStateOf("")
        private set
    val currentUrl by derivedStateOf {
        ServiceCreator.createDataWebUrl(pageUrl, "childId" to currentChild?.id, "studentId" to currentChild?.studentId)
    }
    fun selectPage(pageUrl: String) {
        this.pageUrl = pageUrl
    }

}
