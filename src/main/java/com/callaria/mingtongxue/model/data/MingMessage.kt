/*
 * MingMessage holds one notification, and its numeric type drives both how it looks and where a
 * tap leads. When a message is built, the init block maps the type code to a display name, an icon
 * resource, an optional button label and an isTeacher flag, falling back to a generic system entry
 * for unknown codes. Read state combines the fixed isRead value with the Compose-observable
 * isLocalRead, and showUnread derives from both so the UI recomposes when either changes.
 * onGoClicked refuses visitors and users without permission, marks the message read, then hands
 * the relevant ids to the MessageGo callback that matches the type. convertToJsData looks up the
 * message's child among AppUser's certified children, and the companion exposes a fixed prebuilt
 * list through mockList.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.utils.showToast
import java.util.UUID

/**
 * Optional ids are only meaningful for the types whose onGoClicked branch reads them; lazyKey
 * defaults to a fresh random UUID per instance, so two messages built from identical data still
 * get distinct keys.
 */
class MingMessage(
    val type: Int, //消息枚举
    val id: String = "", //消息Id
    val content: String = "", //消息文本
    val ctime: String = "", //消息日期
    val title: String?=null,
    val detailId:String? = null, //通知id/作业计划Id/批次Id/请假条id
    val childId: String? = null, //孩子id (homeworkDetail)
    val studentId:String? = null,//学生id
    val classId:String? = null,//班级id
    val attendanceTime:String? = null,//考勤时间
    val childName:String? = null,//孩子姓名
    val feedbackEyeExerciseData: FeedbackEyeExerciseMessage? = null,
    val isRead: Boolean = false,
    val lazyKey: String = UUID.randomUUID().toString()
) {

    /**
     * name, iconId, button and isTeacher have no initializer here and are assigned only in init,
     * so every when branch must set all four or the class will not compile.
     */
    val name: String
    val iconId: Int

    /**
     * Starts equal to isRead and can only be changed inside this class, which happens solely in
     * onGoClicked; being Compose state, writes to it trigger recomposition of readers.
     */
    var isLocalRead by mutableStateOf(isRead)
        private set

    /**
     * isRead is a constant val, so this in effect follows isLocalRead: with isRead = false it is
     * true until onGoClicked sets isLocalRead, and with isRead = true it is false from the start.
     */
    val showUnread by derivedStateOf { !isLocalRead && !isRead }


    /**
     * Null for types that carry no label, including every code that falls into the else branch.
     */
    val button: String?
    val isTeacher: Boolean


    companion object {
        /**
         * Built once when the companion is first touched, and each element runs the init block
         * like any other message. The same list object is returned on every call, so each entry
         * keeps its lazyKey and its isLocalRead value across calls.
         */
        private val values = listOf(
            MingMessage(
                11110,
                content = "周子涵07:30到达教室。",
                ctime = "1小时前",
            ),
            MingMessage(
                12110,
                content = "周子涵的手环剩余电量低于20%，请及时充电。",
                ctime = "2小时前",
            ),
            MingMessage(
                13110,
                content = "恭喜周子涵同学获得03.18-03.22视力测训周期“护眼明星”称号，擦亮心灵的窗户，从每一次认真测训开始，继续加油！",
                ctime = "3小时前",
            ),
            MingMessage(
                14110,
                content = "恭喜吴浩宇同学获得“青铜”勋章，积硅步以致千里，继续加油！",
                ctime = "4小时前",
            ),
            MingMessage(
                15010,
                content = "尊敬的xx(xx)，您可以使用电脑登陆管理端，登陆地址为 https://xxxx",
                ctime = "5小时前",
            ),
            MingMessage(
                17111,
                content = "您好！我校将组织一次校外活动，希望您能够知晓并支持您的孩子参加。以下是活动的相关信息：",
                ctime = "6小时前",
                title = "陈思远老师-学生参加校外活动通知学生参加校外活动通知",
                detailId = "1784491596905385986",
                childId = "1775104143093317634"
            ),
            MingMessage(
                18111,
                content = "您好！我校将组织一次校外活动，希望您能够知晓并支持您的孩子参加。以下是活动的相关信息：",
                ctime = "7小时前",
                title = "陈思远老师-学生参加校外活动通知学生参加校外活动通知",
                detailId = "1784491596905385986",
                childId = "1775104143093317634"
            ),
            MingMessage(
                19111,
                content = "您好！我校将组织一次校外活动，希望您能够知晓并支持您的孩子参加。以下是活动的相关信息：",
                ctime = "8小时前",
                title = "陈思远老师-学生参加校外活动通知学生参加校外活动通知",
                detailId = "1784491596905385986",
                childId = "1775104143093317634"
            ),
            MingMessage(
                20111,
                content = "制作一个骰子，每个面上的点数之和为7，求每种可能情况的概率。编写一个程序，计算一个数列的前N项和。",
                ctime = "9小时前",
                title = "陈思远老师-数学课后练习",
                detailId = "1792390885832835073",
                childId = "1775104143093317634"
            ),
            MingMessage(
                21011,
                content = "林晓雯老师点评，吴浩宇同学进步明显，嘉奖2个贝壳。",
                ctime = "10小时前",
                childId = "1792826872849379329"
            ),
            MingMessage(
                22111,
                content = "高三一班-周子涵的爸爸发来一条请假申请。",
                ctime = "11小时前",
                classId = "6101020020315"
            ),
            MingMessage(
                31011,
                content = "5月19日上午高三一班可能有异常，请核实处理。",
                ctime = "11小时前",
                detailId = "1792390885832835073",
                classId = "6101020020303",
                attendanceTime = "2024-05-19 09:09:00"
            ),
            MingMessage(
                23111,
                content = "周子涵的请假申请已通过。",
                ctime = "12小时前",
                childId = "1792826872849379329"
            ),
            MingMessage(
                24111,
                content = "周子涵有缺勤记录，请知悉。若忘记请假，可在“提交请假”中补写请假条。",
                ctime = "13小时前",
                childId = "1792826872849379329",
                attendanceTime = "2024-05-20 09:09:00"
            ),
            MingMessage(
                27011,
                content = "周子涵今日长时间近距离用眼 12 次",
                ctime = "14小时前",
                childId = "1792826872849379329"
            ),
            MingMessage(
                28011,
                content = "请周子涵同学在9月30日前完成照片的更新录入。完成后可获得20积分奖励。",
                ctime = "15小时前",
                childId = "1792826872849379329"
            ),
            MingMessage(
                29111,
                content = "周子涵的爸爸已将孩子信息共享给您。",
                ctime = "16小时前",
            ),
            MingMessage(
                30111,
                content = "周子涵的爸爸已将孩子管理权限转移给您。",
                ctime = "17小时前",
            ),
        )

        /**
         * Returns the shared list itself, not a copy, so a message marked read here stays read for
         * later callers.
         */
        fun mockList(): List<MingMessage> {
            return values
        }
    }



    /**
     * Runs after the property initializers above it, so isLocalRead and showUnread already exist
     * here; content is a constructor property and is readable in the 34111 branch.
     */
    init {
        when (type) {
            11110 -> {
                name = "安全"
                iconId = R.drawable.ic_notice_kaoqin
                button =  null
                isTeacher = false
            }

            12110 -> {
                name = "电量提醒"
                iconId = R.drawable.ic_notice_dianliang
                button =  null
                isTeacher = false
            }
            // Grouped codes share one appearance; 15010 differs from them only in isTeacher.
            13110,14110 -> {
                name = "系统消息"
                iconId = R.drawable.ic_notice_system
                button =  null
                isTeacher = false
            }
            15010 -> {
                name = "系统消息"
                iconId = R.drawable.ic_notice_system
                button =  null
                isTeacher = true
            }
            // Uses the ic_notice_top icon like codes 0 and 1, unlike the other system messages.
            16010 -> {
                name = "系统消息"
                iconId = R.drawable.ic_notice_top
                button =  null
                isTeacher = false
            }
            17111,18111,19111,20111 -> {
                name = "家校通消息"
                iconId = R.drawable.ic_notice_homeschool
                button =  "详情"
                isTeacher = false
            }
            21011 -> {
                name = "家校通消息"
                iconId = R.drawable.ic_notice_homeschool
                button =  "查看点评"
                isTeacher = false
            }

            22111-> {
                name = "家校通消息"
                iconId = R.drawable.ic_notice_homeschool
                button =  "去处理"
                isTeacher = true
            }

            23111 -> {
                name = "家校通消息"
                iconId = R.drawable.ic_notice_homeschool
                button =  "详情"
                isTeacher = false
            }
            24111 -> {
                name = "家校通消息"
                iconId = R.drawable.ic_notice_homeschool
                button =  "去处理"
                isTeacher = false
            }
            25101,26101 -> {
                name = "家校通消息"
                iconId = R.drawable.ic_notice_homeschool
                button =  null
                isTeacher = true
            }
            27011 -> {
                name = "长时间近距离用眼"
                iconId = R.drawable.ic_notice_near_work
                button =  "详情"
                isTeacher = false
            }
            28011 -> {
                name = "系统消息"
                iconId = R.drawable.ic_notice_system
                button =  "去完成"
                isTeacher = false
            }
            29111,30111 -> {
                name = "系统消息"
                iconId = R.drawable.ic_notice_system
                button =  "详情"
                isTeacher = false
            }
            31011 -> {
                name = "家校通消息"
                iconId = R.drawable.ic_notice_homeschool
                button =  "去处理"
                isTeacher = true
            }
            32110 -> {
                name = "系统消息"
                iconId = R.drawable.ic_notice_system
                button =  null
                isTeacher = false
            }
            33111 -> {
                name = "系统消息"
                iconId = R.drawable.ic_notice_system
                button =  "详情"
                isTeacher = false
            }
            34111 -> { //仅同意类通知显示详情按钮
                name = "系统消息"
                iconId = R.drawable.ic_notice_system
                // The second check is needed because "不同意" itself contains "同意": content
                // containing "同意" alone gives "详情", while content containing "不同意" gives null.
                button =  if(content.contains("同意") && !content.contains("不同意")) "详情" else null
                isTeacher = false
            }
            35111 -> {
                name = "系统消息"
                iconId = R.drawable.ic_notice_system
                button =  "详情"
                isTeacher = false
            }

            36111 -> {
                name = "系统消息"
                iconId = R.drawable.ic_notice_system
                button =  "兑奖"
                isTeacher = false
            }
            // Gets no branch in onGoClicked, so a click only marks it read.
            0,1 -> {
                name = "系统消息"
                iconId = R.drawable.ic_notice_top
                button =  null
                isTeacher = false
            }
            else -> {
                name = "系统消息"
                iconId = R.drawable.ic_notice_system
                button =  null
                isTeacher = false
            }
        }
    }


    /**
     * Only certified children are searched, and the first one whose studentId equals this
     * studentId or whose id equals childId is used. If none matches, child is passed as null and
     * the page fields stay fixed.
     */
    fun convertToJsData(): JsData {
        val child = AppUser
            .childMembers
            .filter { it.child.certified }
            .map { it.child }
            .find { it.studentId == studentId || it.id == childId }
        return JsData(
            child = child,
            pageUrl = "VisionData",
            pageName = "视力测训",
        )

    }

    /**
     * Types with a button but no branch below, such as 32110 or any else-branch code, do nothing
     * on click except mark the message read.
     */
    fun onGoClicked(messageGo: MessageGo) {
        //游客以及无权限模式禁止跳转
        if(AppUser.isNoPermissionUser || AppUser.isVisitorUser)
        {
            // Returns before isLocalRead is set, so blocked users still see the message as unread.
            return
        }
        // Set before dispatch, so the message counts as read even when the matching callback is
        // null or the type has no branch.
        isLocalRead = true
        when (type) {
            17111,18111,19111-> {
                // The callbacks are nullable, so an unset callback is skipped silently; only a
                // null detailId shows a toast.
                detailId?.let { messageGo.onGoHomeSchoolNoticeDetailClicked?.invoke(it, childId) }
                if (detailId == null) {
                    showToast("通知不存在")
                }
            }
            // Same pattern as the notice branch, but it targets the homework callback and shows a
            // different toast.
            20111-> {
                detailId?.let { messageGo.onGoStudentHomeworkClicked?.invoke(it, childId) }
                if (detailId == null) {
                    showToast("作业计划不存在")
                }
            }
            21011 -> {
                messageGo.onGoStudentCommentClicked?.invoke(childId)
            }
            // 22111 and 31011 take the identical route, passing classId, detailId and
            // attendanceTime as they are, nulls included.
            22111 -> {
                messageGo.onGoAttendanceClicked?.invoke(classId,detailId,attendanceTime)
            }
            23111 -> {
                messageGo.onGoLeaveListClicked?.invoke(childId)
            }
            24111 -> {
                // attendanceTime goes along with childId, so the leave request can be tied to the
                // absence time carried by the message.
                messageGo.onGoAskLeaveClicked?.invoke(childId,attendanceTime)
            }
            // These codes are styled in init but are not in the prebuilt list, and this callback
            // takes no arguments.
            25101,26101 -> {
                messageGo.onGoClassCallClicked?.invoke()
            }
            27011-> {
                messageGo.onGoNearWorkClicked?.invoke(childId)
            }
            28011 -> {
                messageGo.onGoEditStudentClicked?.invoke(childId)
            }
            29111,30111 -> {
                messageGo.onGoChildManagerClicked?.invoke()
            }
            31011 -> {
                messageGo.onGoAttendanceClicked?.invoke(classId,detailId,attendanceTime)
            }
            33111 -> {
                // Unlike the other branches, it forwards the full content text along with
                // detailId.
                messageGo.onGoChildManagerAskLordClicked?.invoke(detailId,content)
            }
            34111 -> {
                // Repeats the init rule, so navigation happens only for messages that got the "详情"
                // button; other 34111 messages just become read.
                if(content.contains("同意") && !content.contains("不同意"))
                    messageGo.onGoChildManagerClicked?.invoke()
            }

            // 35111 and 36111 both open the point-gift callback with childId; only their button
            // labels differ.
            35111 -> {
                messageGo.onGoPointGiftClicked?.invoke(childId)
            }
            36111 -> {
                messageGo.onGoPointGiftClicked?.invoke(childId)
            }



        }

    }





}
