/*
 * A switch callback for one notice setting of a child. It flips that setting through the child
 * model and, for the vision reminder, notifies the caller.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.model.data.StudentNoticeSetting
import com.callaria.mingtongxue.viewmodel.ChildNoticeSetting

internal class VisionNoticeToggle(
    private val setting: StudentNoticeSetting,
    private val child: ChildNoticeSetting,
    private val index: Int,
    private val onVisionNoticeChanged: () -> Unit
): (Boolean) -> Unit{
    /**
     * The incoming Boolean is ignored. The new state is always the opposite of setting.checked.
     */
    override fun invoke(it: Boolean) {
        if (setting.checked) {
            child.unCheck(setting.flag)
        } else {
            child.check(setting.flag)
        }
        // flag为8对应视力提醒，切换后回调
        if (child.noticeSettings[index].flag == 8) {
            onVisionNoticeChanged()
        }
    }
}
