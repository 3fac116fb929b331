/*
 * Opens the view model's meaning dialog with a fixed explanation string that carries an inline
 * HTML font color tag.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

internal class ShowCorrectMeaning(private val viewModel: SchoolNoticeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showMeaningDialog("当孩子最新测量矫正视力值大于 <font color='#22C99F'>4.75</font> ，该警告就会消失。")
    }
}
