/*
 * Holds the chat input text, its @-mention spans and a search field as Compose state, and derives
 * from them a colored AnnotatedString, an HTML copy, the mention ids and JSON, and a counter
 * against a 50-character limit. Edits enter through onValueChange, onInputAt and onAtUsers. Each
 * splits the current text at its selection into before, selected and after parts. Each then drops
 * mentions the edit covers and shifts the start of later mentions by the length change.
 * contentFiled is assigned last. Mention objects live in atUsers and are mutated in place through
 * sortedAtUsers, so both views see the same start values.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool.classCall

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.substring
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.input.TextFieldValue

import com.google.gson.Gson
import com.callaria.mingtongxue.ui.theme.black3
import com.callaria.mingtongxue.ui.theme.blueMain
import com.callaria.mingtongxue.ui.theme.red
import com.callaria.mingtongxue.utils.colorHtmlString
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showToast

class ChatTextState(text:String = "") {
    /**
     * 这才是真正的对象值
     */
    var contentFiled by mutableStateOf(TextFieldValue(text, TextRange(0)))
    private val atUsers = mutableStateListOf<AtBody>()
    /**
     * Id order follows insertion order in atUsers, not position in the text.
     */
    val atUserIds by derivedStateOf { atUsers.map { it.id } }
    /**
     * Gives null rather than an empty JSON array when there are no mentions.
     */
    val atStudents by derivedStateOf { atUsers.map { it.convertToAtStudent() }.run { if(this.isEmpty()) null else Gson().toJson(this) } }
    /**
     * A sorted copy of the references, so changing start on its items changes the same objects
     * held by atUsers.
     */
    private val sortedAtUsers by derivedStateOf { atUsers.toList().sortedBy { it.start } }
    val content by derivedStateOf { contentFiled.text }
    val sendAble by derivedStateOf { content.isNotBlank() }
    val contentSize by derivedStateOf { content.length }
    var searchFiled by mutableStateOf(TextFieldValue("",TextRange(0)))
    val searchContent by derivedStateOf { searchFiled.text }

    val countText by derivedStateOf {
        "${if(contentSize > 47) colorHtmlString(contentSize.toString(),red) else contentSize.toString()}/50"
    }

    private val contentColorString by derivedStateOf {
        // lastPoint marks where the previous segment ended. Text between it and the next mention's
        // start is emitted in black3. For "hi @Tom ok" with a mention over 3 until 7, the segments
        // are "hi ", a blue "@Tom", then " ok".
        var lastPoint = 0
        val builder = AnnotatedString.Builder()
        val builderHtml = StringBuilder()
        if(sortedAtUsers.isNotEmpty()) {
            //构建
            sortedAtUsers.forEach {
                //构建客户端内容
                //非高亮文本
                if(lastPoint < it.start && it.start <= content.length){
                    val text = content.substring(lastPoint, it.start)
                    builder.withStyle(SpanStyle(color = black3)){
                        append(text)
                    }
                    //网页内容同理
                    builderHtml.append(text)
                }
                //高亮文本开始
                val atText = content.substring(it.range)
                builder.withStyle(SpanStyle(color = blueMain)){
                    append(atText)
                }
                builderHtml.append(colorHtmlString(atText, blueMain))
                lastPoint = it.end
            }
        }
        // Handles the tail after the last mention, or the whole text when there are no mentions.
        if(lastPoint < content.length) {
            //非高亮文本继续
            val text = content.substring(lastPoint,content.length)
            builder.withStyle(SpanStyle(color = black3)){
                append(text)
            }
            builderHtml.append(text)
        }
        Pair(builder.toAnnotatedString(),builderHtml.toString())
    }

    val contentAnnotatedString by derivedStateOf { contentColorString.first }
    /**
     * The line breaks are turned into <br> only after the HTML has been built, so the span colors
     * are untouched.
     */
    val contentHtml by derivedStateOf { contentColorString.second.replace("\n","<br>") }

    /**
     * Replaces the selection with body.name. It returns true when the name would push the text
     * past 50, which makes onAtUsers stop inserting the rest of the list.
     */
    private fun onAtUser(body: AtBody):Boolean{
        mingLog("")
        mingLog("onAtBody")
        val oldData = contentFiled.selection
        val oldText = contentFiled.text
        var textSize = oldText.length
        //超出边界判断
        if(body.length + textSize > 50){
            showToast("内容超限${body.length + oldText.length - 50}个字符")
            return true
        }

        val before = oldText.substring(0,oldData.min)
        val selected = oldText.substring(oldData)
        val after = oldText.substring(oldData.max,oldText.length)
        mingLog(before + "/" + selected + "/" + after)
        mingLog("")
        val newText = before + body.name + after;
        mingLog(newText)
        // The new mention begins where the selection began.
        body.start = oldData.min
        //根据修改更新
        atUsers.removeIf { it.start >= oldData.min && it.end <= oldData.max }
        // Shifting runs before add on purpose. With a collapsed cursor, body.start equals
        // oldData.max, so adding first would shift the new mention by its own length.
        sortedAtUsers.filter { it.start >= oldData.max }.forEach { it.start += (body.name.length - selected.length) }
        atUsers.add(body)
        mingLog(sortedAtUsers.size.toString())
        mingLog(sortedAtUsers.toString())
        // The cursor is placed at the end of the inserted mention.
        contentFiled = TextFieldValue(newText,TextRange(body.end))
        return false
    }

    fun onAtUsers(users:List<AtBody>){
        for (it in users) {
            if(onAtUser(it)) break
        }
    }


    /**
     * Replaces the selection with a single "@" and puts the cursor right after it. Later mentions
     * move by 1 minus the selected length.
     */
    fun onInputAt(){
        mingLog("")
        mingLog("onInputAt")
        val oldData = contentFiled.selection
        val oldText = contentFiled.text

        val before = oldText.substring(0,oldData.min)
        val selected = oldText.substring(oldData)
        val after = oldText.substring(oldData.max,oldText.length)
        mingLog(before + "/" + selected + "/" + after)
        mingLog("")
        val newText = before + "@" + after;
        //超出边界判断
        if(newText.length > 50){
            showToast("内容超限${newText.length - 50}个字符")
            return
        }
        //根据修改更新
        atUsers.removeIf { it.start >= oldData.min && it.end <= oldData.max }
        sortedAtUsers.filter { it.start >= oldData.max }.forEach { it.start += ((before+"@").length - (before + selected).length) }
        mingLog(sortedAtUsers.size.toString())
        mingLog(sortedAtUsers.toString())
        mingLog("edit:${newText}")
        contentFiled = TextFieldValue(newText,TextRange(oldData.min + 1))
    }

    /**
     * @param onShowAt 输入以@结尾时调用
     */
    fun onValueChange(value:TextFieldValue,onShowAt: () -> Unit){
        mingLog("")
        mingLog("onValueChange")
        val oldData = contentFiled.selection
        val oldText = contentFiled.text

        var newData = value.selection
        var newBody = value.text
        // Input made only of whitespace clears the text instead.
        if(newBody.isNotEmpty() && newBody.isBlank()){
            contentFiled = value.copy("")
            return
        }

        //旧内容
        val oldBeforePart = oldText.substring(0,oldData.min)
        val oldCurrentPart = oldText.substring(oldData)
        val oldAfterPart = oldText.substring(oldData.max,oldText.length)
        //通过这个判断逻辑
        // 1. 在不是@引发的置空情况下，判断是否超过50个字符
        // 2. 判断无改变
        // 3. 判读增加
        // 4. 判断减少
        mingLog("old:${oldBeforePart}/${oldCurrentPart}/${oldAfterPart}")
        //新内容
        var beforePart = newBody.substring(0,newData.min)
        var currentPart = newBody.substring(newData)
        var afterPart = newBody.substring(newData.max,newBody.length)
        mingLog("new:${newData.toString()}")
        mingLog("new:${beforePart}/${currentPart}/${afterPart}")

        if(newBody.length > 50){
            showToast("内容超限${(newBody.length - 50)}个字符")
            //超出需要动态裁剪部分字符串
            val gap = 50 - currentPart.length - afterPart.length
            if(gap > 0 )
                beforePart = newBody.substring(0,gap)
        }

        val showAt:Boolean
        // Same text means only the cursor or selection moved, so no mention data changes.
        if(oldText == newBody) {
            mingLog("")
            mingLog("光标")
            //如果是家光标,判断是否在 AtUser 内容中，在就自动跳到尾部
            if(newData.start == newData.end) {
                // A cursor strictly inside a mention jumps to its end, which keeps mentions atomic
                // for the caret.
                val atUser = sortedAtUsers.find { newData.start in (it.start + 1) until it.end }
                val newValue:TextFieldValue
                if(atUser != null){
                    newValue = value.copy(newBody, TextRange(atUser.end))
                }else{
                    mingLog("普通光标")
                    newValue = value
                }
                contentFiled = newValue
                return
            }else{
                //是块选择, 首尾落在AtUser内容中时扩展到完整的AtUser
                val atUserStart = sortedAtUsers.find { newData.min in (it.start + 1) until it.end }
                // A selection end that falls inside a mention is widened to cover that whole
                // mention.
                val atUserEnd = sortedAtUsers.find { newData.max in (it.start + 1) until it.end }
                contentFiled = value.copy(text = newBody,selection = TextRange(atUserStart?.start ?: newData.min,atUserEnd?.end ?: newData.max))
                return
            }
        }
        mingLog("")
        mingLog(newBody)
        if(newBody.isEmpty()) {
            atUsers.clear()
        }

        if(beforePart.length < oldBeforePart.length) {
            mingLog("删除")
            // Backspace right after a mention removes the whole mention. With "hi @Tom" and a
            // 4-character mention ending at the cursor, one backspace leaves "hi ".
            val lastUser = sortedAtUsers.find { it.end == oldData.min }
            if (lastUser != null) {
                beforePart = oldBeforePart.dropLast(lastUser.length)
                atUsers.remove(lastUser)
            }
            showAt = false
        }else if(beforePart.length > oldBeforePart.length){
            mingLog("输入")
            val atIndex = beforePart.endsWith("@")
            showAt = atIndex
            if(atIndex) {
                //处理字数权重问题
                val pos = newBody.length + 2
                if(pos > 50)
                    showToast("剩余可输入字数较少")
                // Every trailing "@" is stripped from the kept text. The typed "@" is not stored,
                // and onShowAt is triggered instead.
                var count = beforePart.lastIndex
                while (count >= 0 && beforePart[count] == '@') {
                    count--
                }
                beforePart = beforePart.substring(0,count + 1)
            }
        }else{
            showAt = false
            // An equal length before the cursor keeps the old text, so same-length replacements
            // there are ignored.
            beforePart = oldBeforePart
        }

        if(currentPart!=oldCurrentPart) {
            mingLog("光标内删除")
            atUsers.removeIf { it.start >= oldData.min && it.end <= oldData.max }
        }else{
            currentPart = oldCurrentPart
        }

        if(afterPart.length > oldAfterPart.length) {
            mingLog("光标后添加")
        }else if(afterPart.length < oldAfterPart.length){
            mingLog("光标后删除")
            // A forward delete removes mentions lying wholly inside the deleted span that starts
            // at the old selection end.
            atUsers.removeIf { it.start >= oldData.max && it.end <= oldData.max + (oldAfterPart.length - afterPart.length) }
        }else{
            afterPart = oldAfterPart
        }

        //根据修改更新
        sortedAtUsers.filter { it.start >= oldData.max }.forEach { it.start += ((beforePart + currentPart + afterPart).length - (oldBeforePart + oldCurrentPart + oldAfterPart).length) }
        mingLog(sortedAtUsers.size.toString())
        mingLog(sortedAtUsers.toString())
        newBody = beforePart + currentPart + afterPart
        mingLog("edit:${newBody}")
        mingLog("")
        // The cursor is placed at the end of the rebuilt before part.
        contentFiled = value.copy(newBody, TextRange(beforePart.length))
        if(showAt)
            onShowAt()
    }

    /**
     * Clears both fields and all mentions, so the derived values return to their empty state.
     */
    fun reset(){
        contentFiled = TextFieldValue("", TextRange(0))
        searchFiled = TextFieldValue("",TextRange(0))
        atUsers.clear()
    }

}
