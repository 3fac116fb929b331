/*
 * Runs a teacher's class-call screen: it loads the teacher's classes and call records through
 * ClassCallLive, keeps MQTT subscriptions in step with both the connection state and the class
 * list, and drives the text-message and phone-call flows through per-class manager objects. A flow
 * begins when willSend or sendCallMessage sets currentClass, and then newMessage or newPhoneCall
 * builds a manager whose callbacks publish to appTeacher/classCall/{classId}/{teacherId} and
 * commit a record. A text message is published only after its record commit succeeds, so the
 * message waits in the newMessage pair until then. Incoming messages on the teacher's wildcard
 * topic can end the current call, and messages on each class topic update that class's state.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool.classCall

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.homeSchool.ClassInfo
import com.callaria.mingtongxue.model.data.homeSchool.classCall.ClassCallRecord
import com.callaria.mingtongxue.model.data.homeSchool.classCall.MessageRecord
import com.callaria.mingtongxue.model.data.homeSchool.classCall.PhoneRecord
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.MqttClientConfig
import com.callaria.mingtongxue.utils.MqttMessage
import com.callaria.mingtongxue.utils.MyMqttClient
import com.callaria.mingtongxue.utils.PhoneCallMessage
import com.callaria.mingtongxue.utils.TextMessage
import com.callaria.mingtongxue.utils.log
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.toJsonString
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.ClassCallLive

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hivemq.client.mqtt.datatypes.MqttQos

import kotlinx.coroutines.launch

import java.lang.reflect.Type

/**
 * The repository is used only to build teacherClassLive; every server result reaches this class
 * through the LiveData observers registered in init.
 */
class ClassCallViewModel(repository: HomeSchoolRepository) : BaseViewModel() {

    /**
     * Public Compose state that nothing in this class reads or writes, so only the UI shows and
     * clears it.
     */
    var showAskPermissionDialog by mutableStateOf(false)

    // 在哪个页面
    var inWhichPage by mutableStateOf<WhichPage>(WhichPage.Default)
        /**
         * Changed only by backDefault, goHistory, newMessage, newPhoneCall and a successful
         * message commit.
         */
        private set

    // 当前班级电话管理者
    var currentClassPhoneCallManager by mutableStateOf<ClassPhoneCallManager?>(null)
        private set

    // 当前班级短信管理者
    var currentClassMessageManager by mutableStateOf<ClassMessageManager?>(null)
        private set

    // 教师通信网络请求
    val teacherClassLive = ClassCallLive(repository)

    // 班级信息列表
    var classes by mutableStateOf(listOf<ClassInfo>())

    // 通信记录列表
    var messages by mutableStateOf(listOf<ClassCallRecord>())

    // 当前班级
    var currentClass by mutableStateOf<ClassInfo?>(null)
        private set

    // 暂时挂断的班级信息
    var holdOnClassInfo: ClassInfo? = null
        /**
         * A plain field rather than Compose state, so setting it through holdOn does not trigger a
         * recomposition.
         */
        private set

    // MQTT 客户端
    private val mqttClient: MyMqttClient

    // 客户端id
    private val clientId = "${AppUser.user.teacherId}_${AppUser.user.clientId}"

    // mqtt 是否已连接
    private var isMqttConnected = false

    // 消息待发送
    private var newMessage: Pair<String, String>? = null

    /**
     * Set by willSend and read by send to choose between a call and a message. It starts false, so
     * calling send without willSend opens a message.
     */
    private var isPhoneCall = false

    init {
        // mqtt 初始化
        mqttClient = MyMqttClient(
            MqttClientConfig(clientId, true)
        ) { isConnected ->
            isMqttConnected = isConnected
            // Classes may still be empty if the connection comes up before the class list arrives;
            // in that case the class-list observer subscribes them later.
            if (isConnected) {
                subscribeToTopic()

                if (classes.isNotEmpty()) {
                    subscribeToTopics(classes)
                }
            } else {
                unSubscribeToTopic()
                if (classes.isNotEmpty()) {
                    unSubscribeToTopics(classes)
                }
            }
        }

        // 获取教师班级列表
        findTeacherClasses()

        // 班级信息监听
        teacherClassLive.classCallClasses.observeForever { resource ->
            resource?.let {
                // The old topics are unsubscribed before the list is replaced; afterwards the old
                // list is no longer known and its topics could not be dropped. Classes with a
                // blank id are filtered out.
                unSubscribeToTopics(classes)
                classes = it.filter { info -> !info.id.isBlank() }
                // This runs whether or not isMqttConnected is true, and the connection callback
                // subscribes the same list again on a later connect.
                subscribeToTopics(classes)
            }
        }

        // 记录列表监听
        teacherClassLive.recordList.observeForever {
            // The `!!` throws if recordList ever emits null.
            messages = it!!
        }

        // 消息提交结果监听
        teacherClassLive.commitMessageRecordResult.observeForever {
            // A null result counts as a failure, so no publish happens and the failure toast is
            // shown.
            if (it != null && it.success) {
                // The pair was stored by the send callback in newMessage, so the MQTT publish only
                // happens once the server has accepted the record.
                newMessage?.let { i ->
                    mqttClient.publish(i.first, i.second, MqttQos.EXACTLY_ONCE)
                }
                showToast("发送成功")
                inWhichPage = WhichPage.Default
            } else {
                showToast("发送失败")
            }

            // Hides the loading dialog that the message send callback shows, whichever outcome
            // arrived.
            setShowLoadingDialog(false)
        }

        // 电话记录提交监听
        teacherClassLive.commitCallRecordResult.observeForever { }
    }

    /**
     * The outcome arrives later through the commitMessageRecordResult observer in init.
     */
    private fun commitMessageRecord(record: MessageRecord) {
        teacherClassLive.commitMessageRecord(record.convertToClassCallRecordResponse())
    }

    /**
     * The outcome arrives through commitCallRecordResult, whose observer has an empty body, so a
     * failed call-record commit goes unnoticed.
     */
    private fun commitPhoneCallRecord(record: PhoneRecord) {
        teacherClassLive.commitCallRecord(record.convertToClassCallRecordResponse())
    }

    /**
     * Returns without changing the page when no class is selected. The callback captures
     * currentClassInfo, so changing currentClass later does not redirect a send that is already
     * wired up.
     */
    private fun newMessage() {
        val currentClassInfo = currentClass ?: return
        currentClassMessageManager =
            ClassMessageManager(
                currentClassInfo,
                teacherClassLive,
                viewModelScope
            ) { content, origin ->
                mingLog(content)
                mingLog(origin ?: "")

                // Shown here and hidden by the commit observer in init, whether the commit
                // succeeds or fails.
                setShowLoadingDialog(true)

                val textMessage = TextMessage(content, origin)

                // Type 100 is the code this class uses for text payloads.
                val message = MqttMessage(
                    100,
                    textMessage
                )

                // For class id c1 and teacher id t9, the topic is appTeacher/classCall/c1/t9. The
                // pair is held until the commit succeeds.
                newMessage =
                    Pair("appTeacher/classCall/${currentClassInfo.id}/${AppUser.user.teacherId}",
                        message.toJsonString())

                // 提交记录
                commitMessageRecord(
                    MessageRecord(
                        currentClassInfo.id,
                        content,
                        origin
                    )
                )
            }
        inWhichPage = WhichPage.Message
    }

    /**
     * The first callback publishes a type 101 call invitation that carries the channel id and
     * token. The second callback handles the end of the call. Reasons other than the four named
     * branches send nothing and record a duration of -1.
     */
    private fun newPhoneCall() {
        val currentClassInfo = currentClass ?: return
        currentClassPhoneCallManager = ClassPhoneCallManager(
            currentClassInfo,
            viewModelScope,
            { channelId, token ->
                // 发送消息去拨打
                val phoneCallMessage =
                    PhoneCallMessage(
                        channelId,
                        token
                    )
                val message =
                    MqttMessage(
                        101,
                        phoneCallMessage
                    )
                mqttClient.publish(
                    "appTeacher/classCall/${currentClassInfo.id}/${AppUser.user.teacherId}",
                    message.toJsonString()
                )
            }
        ) { leaveReason, duration ->
            when (leaveReason) {
                // The teacher hung up an active call, so the big screen is told with type 103 and
                // the real duration is recorded.
                LeaveReason.TeacherLeave -> {
                    mingLog("取消拨打，发消息给大屏端")
                    // 发消息
                    val xx = MqttMessage<Any>(
                        103,
                        "已挂断"
                    )
                    mqttClient.publish(
                        "appTeacher/classCall/${currentClassInfo.id}/${AppUser.user.teacherId}",
                        xx.toJsonString()
                    )

                    mingLog("本次通话时长:${duration}秒")
                    // 提交记录
                    commitPhoneCallRecord(
                        PhoneRecord(
                            currentClassInfo.id,
                            duration
                        )
                    )
                }

                // The big screen ended the call, so nothing is sent back and only the duration is
                // recorded.
                LeaveReason.BigScreenLeave -> {
                    mingLog("本次通话时长:${duration}秒")

                    // 提交记录
                    commitPhoneCallRecord(
                        PhoneRecord(
                            currentClassInfo.id,
                            duration
                        )
                    )
                }

                // The call was cancelled before it connected, so a type 102 message is sent and
                // the record uses -1 as its duration.
                LeaveReason.TeacherCancel, LeaveReason.TeacherTimeOutCancel -> {
                    mingLog("取消拨打，发消息给大屏端")
                    val xx = MqttMessage<Any>(
                        102,
                    )
                    mqttClient.publish(
                        "appTeacher/classCall/${currentClassInfo.id}/${AppUser.user.teacherId}",
                        xx.toJsonString()
                    )

                    // 提交记录
                    commitPhoneCallRecord(
                        PhoneRecord(
                            currentClassInfo.id,
                            -1
                        )
                    )
                }

                else -> {
                    // 提交记录
                    commitPhoneCallRecord(
                        PhoneRecord(
                            currentClassInfo.id,
                            -1
                        )
                    )
                }
            }
        }
        // The page switches to Call as soon as the manager exists, before any reply comes from the
        // big screen.
        inWhichPage = WhichPage.Call
    }

    /**
     * Does nothing when teacherId is null. The wildcard matches the topics for every class of this
     * teacher.
     */
    private fun subscribeToTopic() {
        AppUser.user.teacherId?.let { teacherId ->
            val topic = "bigScreen/classCall/$teacherId/#"
            mqttClient.subscribe(
                topic,
                MqttQos.AT_MOST_ONCE
            ) { topicName, messageString ->
                mingLog("收到$topicName"  + "的消息：" + messageString)
                // For the topic bigScreen/classCall/t9/c1, this yields c1.
                val classInfoId = topicName.split("/").last()

                // Messages for any class other than the current one are dropped, and so are all
                // messages when no call manager exists.
                if (classInfoId == currentClass?.id) {
                    // 解析消息 mqtt type
                    currentClassPhoneCallManager?.apply {
                        // The TypeToken keeps the generic type for Gson. Malformed JSON is logged
                        // and turned into null, so the message is ignored.
                        val mqttMessage = (try {
                            val myTypeToken: Type = object : TypeToken<MqttMessage<Any>>() {}.type
                            Gson().fromJson(messageString, TypeToken.get(myTypeToken))
                        } catch (e: Exception) {
                            e.log()
                            null
                        }) as MqttMessage<Any>?

                        if (mqttMessage != null) {
                            // The handling runs in a coroutine on viewModelScope because the MQTT
                            // handler is a plain callback.
                            viewModelScope.launch {
                                // Type 202 shows the payload text as the toast, 200 and 201 show
                                // fixed texts, and every other type is ignored.
                                when (mqttMessage.type) {
                                    202 -> {
                                        // 取消组除语音视频
                                        leavePhoneCall(LeaveReason.BigScreenLeave)

                                        // 提示
                                        showToast(mqttMessage.data.toString())
                                    }

                                    200 -> {
                                        // 取消组除语音视频
                                        leavePhoneCall(LeaveReason.BigScreenBusy)
                                        // 提示
                                        showToast("占线")
                                    }

                                    201 -> {
                                        // 取消组除语音视频
                                        leavePhoneCall(LeaveReason.BigScreenReject)
                                        // 提示
                                        showToast("已拒绝")
                                    }

                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each handler captures its own info, so a message changes only the class whose topic it
     * arrived on.
     */
    private fun subscribeToTopics(classes: List<ClassInfo>) {
        classes.forEach { info ->
            mqttClient.subscribe(
                info.topic,
                MqttQos.AT_MOST_ONCE
            ) { topicName, messageString ->
                mingLog("收到$topicName"  + "的消息：" + messageString)

                // 解析消息 mqtt type
                val mqttMessage = (try {
                    val myTypeToken: Type = object : TypeToken<MqttMessage<Any>>() {}.type
                    Gson().fromJson(messageString, TypeToken.get(myTypeToken))
                } catch (e: Exception) {
                    e.log()
                    null
                }) as MqttMessage<Any>?

                if (mqttMessage != null) {
                    val type: Int = mqttMessage.type

                    // Every parsed message updates the class state, whatever page is showing.
                    info.changeState(type)

                    if (inWhichPage == WhichPage.Call) {
                        // Type 0 from the selected class during a call ends that call with
                        // BigScreenOffline.
                        if (info == currentClass && type == 0) {
                            currentClassPhoneCallManager?.apply {
                                viewModelScope.launch {
                                    // 取消组除语音视频
                                    leavePhoneCall(LeaveReason.BigScreenOffline)
                                    // 提示
                                    showToast("已挂断")
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Undoes the wildcard subscription made by subscribeToTopic; it does nothing when teacherId is
     * null.
     */
    private fun unSubscribeToTopic() {
        AppUser.user.teacherId?.let { teacherId ->
            val topic = "bigScreen/classCall/$teacherId/#"
            mqttClient.unsubscribe(topic)
        }
    }

    /**
     * Must receive the same list that was subscribed, which is why the class-list observer calls
     * it before replacing classes.
     */
    private fun unSubscribeToTopics(classes: List<ClassInfo>) {
        classes.forEach { info ->
            mqttClient.unsubscribe(info.topic)
        }
    }

    fun backDefault() {
        inWhichPage = WhichPage.Default
    }

    /**
     * Subscriptions are not made here; they happen in the connection callback once the client
     * reports that it is connected.
     */
    fun connectMqtt() {
        mingLog(AppUser.user.teacherId.toString())
        mqttClient.connect()
    }

    /**
     * Unsubscribes before disconnecting, while the client can still send the requests.
     */
    fun disConnectMqtt() {
        unSubscribeToTopic()
        unSubscribeToTopics(classes)
        mqttClient.disconnect()
    }

    fun findClassCallRecords() {
        // Refreshes the record list, and the result lands in messages through the recordList
        // observer.
        teacherClassLive.refresh()
    }

    /**
     * No request is made when teacherId is null, so classes stays empty.
     */
    fun findTeacherClasses() {
        AppUser.user.teacherId?.let {
            teacherClassLive.getTeacherClasses(it)
        }
    }

    fun goHistory() {
        inWhichPage = WhichPage.History
    }

    /**
     * Only stores the class; nothing in this class reads holdOnClassInfo.
     */
    fun holdOn(classInfo: ClassInfo) {
        holdOnClassInfo = classInfo
    }

    fun lordMoreClassCallRecords() {
        // Fetches further records, and the result again arrives through the recordList observer.
        teacherClassLive.loadMore()
    }

    // 发送内容
    fun send() {
        // Relies on the currentClass and isPhoneCall values stored by an earlier willSend call.
        if (isPhoneCall) {
            newPhoneCall()
        } else {
            newMessage()
        }
    }

    /**
     * Clears both managers first, so no manager from the previous class survives. It then opens
     * the chosen flow at once, without the willSend and send pair.
     */
    fun sendCallMessage(classInfo: ClassInfo, isCall: Boolean) {
        // 置空
        currentClassPhoneCallManager = null
        currentClassMessageManager = null

        currentClass = classInfo
        if (isCall) {
            newPhoneCall()
        } else {
            newMessage()
        }
    }

    /**
     * Only records the choice; nothing starts until send is called.
     */
    fun willSend(classInfo: ClassInfo, isPhoneCall: Boolean) {
        currentClass = classInfo
        this.isPhoneCall = isPhoneCall
    }


}
