/*
 * Adapts the comment field's change callback to the view model, passing each new TextFieldValue,
 * including its selection, to changeCommentContent.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.ui.text.input.TextFieldValue
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

internal class AskListChangeCommentAction(private val viewModel: HomeSchoolAskViewModel) : Function1<TextFieldValue, Unit> {

    override fun invoke(value: TextFieldValue) {
        viewModel.changeCommentContent(value)
    }
}
