/*
 * Exposes, as derived Compose state, one new ChildNoticeSetting per child in AppUser.childMembers
 * that is certified and passes isMeLord(), rebuilt whenever snapshot state it reads changes.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.repository.HomeSchoolRepository

class StudentNoticeSettingViewModel(repository: HomeSchoolRepository): BaseViewModel() {

    val children by derivedStateOf {
        AppUser.childMembers.filter { it.child.certified && it.isMeLord()}.map { ChildNoticeSetting(
            it.child,
            repository
        ) }
    }
}
