/*
 * Converts a server record into a ClassCallRecord. It can rewrite the content so that each
 * @-mentioned range is wrapped in blue HTML color markup and newlines become <br>. Null id, name,
 * time or content become empty strings.
 */
package com.callaria.mingtongxue.model.data.homeSchool.classCall

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.substring
import com.callaria.mingtongxue.ui.theme.blueMain
import com.callaria.mingtongxue.utils.colorHtmlString
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.AtStudent

data class ClassCallRecordResponse(
    val id: String?,
    val receiverName: String?,
    val content: String?,
    val createTime: String?,
    val contentType: Int?,
    val atStudentsArray: List<AtStudent>?,
) {
    fun convertToClassMessage(split: Boolean = false): ClassCallRecord {
        val text = content
        val atText = atStudentsArray

        // Highlighting runs only when split is true, the content is non-blank and at least one
        // mention exists; otherwise the content passes through unchanged.
        val resultName = if (split && text != null && text.isNotBlank() && !atText.isNullOrEmpty()) {
            // Sorting by start lets a single cursor walk the text once from left to right.
            val atStudents = atText.sortedBy { it.start }

            val builder = StringBuilder()
            // current marks the first character not yet copied. For example, with text "hi @Li ok"
            // and a mention from 3 to 6, the code copies "hi ", colors "@Li", then appends " ok".
            var current = 0
            atStudents.forEach { atStudent ->
                if (current < atStudent.start && atStudent.start <= text.length) builder.append(
                    text.substring(current, atStudent.start)
                )
                builder.append(
                    colorHtmlString(
                        text.substring(
                            TextRange(atStudent.start, atStudent.end)
                        ), blueMain
                    )
                )
                current = atStudent.end
            }
            // Appends whatever text follows the last mention.
            if (current < text.length) builder.append(text.substring(current, text.length))

            builder.toString().replace("\n", "<br>")
        } else text

        return ClassCallRecord(
            id = id.orEmpty(),
            name = receiverName.orEmpty(),
            ctime = createTime.orEmpty(),
            content = resultName.orEmpty(),
        )
    }
}
