/*
 * Forwards the picker result to choosePic and passes the nullable Uri through unchanged, including
 * null.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import android.net.Uri
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

internal class AskListChoosePicAction(private val viewModel: HomeSchoolAskViewModel) : Function1<Uri?, Unit> {

    override fun invoke(uri: Uri?) {
        viewModel.choosePic(uri)
    }
}
