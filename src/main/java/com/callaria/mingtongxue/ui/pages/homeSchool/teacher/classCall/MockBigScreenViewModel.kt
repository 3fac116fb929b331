/*
 * Simulates a classroom big-screen device that talks to teachers over MQTT for one fixed class id.
 * When the client's connection callback reports success, it subscribes to the class-call topic and
 * to each listed teacher's device-state topic, then publishes a retained Free state. When the
 * callback reports failure, it unsubscribes instead. Incoming call messages set currentTeacher and
 * update the observable info text, and sendCommand replies to that teacher and then clears both.
 * disConnectMqtt publishes Offline before it unsubscribes and disconnects.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.homeSchool.ClassState
import com.callaria.mingtongxue.utils.MqttClientConfig
import com.callaria.mingtongxue.utils.MqttMessage
import com.callaria.mingtongxue.utils.MyMqttClient
import com.callaria.mingtongxue.utils.TextMessage
import com.callaria.mingtongxue.utils.log
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hivemq.client.mqtt.datatypes.MqttQos
import kotlinx.coroutines.launch
import java.lang.reflect.Type

class MockBigScreenViewModel() : BaseViewModel() {
    /**
     * A message only resolves a teacher when its topic ends with one of these ids; otherwise
     * currentTeacher becomes null and the name prints as "null".
     */
    private val teachers = listOf(
        MockTeacher("1701765971645288450", "张老师"),
        MockTeacher("lisi", "李老师"),
    )
    private val classId = "6101020010102"
    private val clientId = "mockBigScreen_001"

    /**
     * Compose state read by the UI; sendCommand puts it back to this initial text.
     */
    var info by mutableStateOf("啥没有")
    private var currentTeacher by mutableStateOf<MockTeacher?>(null)

    private fun subscribeToTopics() {

        // The # wildcard matches deeper levels, and the last segment is read as the teacher id,
        // e.g. appTeacher/classCall/6101020010102/lisi selects 李老师.
        mqttClient.mqttClient.subscribeWith().topicFilter("appTeacher/classCall/$classId/#").qos(
            MqttQos.AT_MOST_ONCE
        ).callback {
            val topic = it.topic.toString()
            val payload = String(it.payloadAsBytes)
            mingLog("收到${topic}的消息：$payload")
            // 提取topic中的teacherId
            val teacherId = topic.split("/").lastOrNull()
            currentTeacher = teachers.firstOrNull {
                it.id == teacherId
            }
            // The payload is first parsed with untyped data only to read its type; a parse failure
            // is logged and the message is dropped.
            val message = try {
                val type: Type =
                    object : TypeToken<MqttMessage<Any>>() {}.type
                val map = Gson().fromJson(payload, TypeToken.get(type)) as MqttMessage<Any>?
                map
            } catch (e: Exception) {
                e.log()
                null
            }

            message?.let { msg ->
                viewModelScope.launch {
                    when (msg.type) {
                        // Type 100 is parsed a second time with TextMessage data to get its
                        // content; if that parse fails, the content shows as null.
                        100 -> {
                            val type: Type =
                                object : TypeToken<MqttMessage<TextMessage>>() {}.type
                            val map = try {
                                Gson().fromJson(payload, TypeToken.get(type)) as MqttMessage<TextMessage>?
                            } catch (e: Exception) {
                                e.log()
                                null
                            }
                            info = "${currentTeacher?.name}来消息了: ${map?.data?.content}"
                        }

                        101 -> {
                            info = "${currentTeacher?.name}来电话了"
                        }

                        102 -> {
                            info = "${currentTeacher?.name}来电取消"
                        }
                    }
                }
            }
        }.send()

        // 监听所有老师的在线状态
        for (teacher in teachers) {
            mqttClient.mqttClient.subscribeWith().topicFilter("appTeacher/deviceState/${teacher.id}").qos(MqttQos.AT_MOST_ONCE).callback {
                var msg = ""
                val topic = it.topic.toString()
                val payload = String(it.payloadAsBytes)
                msg = "收到${topic}的消息：$payload"
                mingLog(msg)
                try {
                    val type: Type = object : TypeToken<MqttMessage<Any>>() {}.type
                    val map = Gson().fromJson(payload, TypeToken.get(type)) as MqttMessage<Any>?
                    if (map?.type == 0) {
                        info = "${teacher.name}掉线了"
                    }
                } catch (e: Exception) {
                    e.log()
                }
            }.send()
        }
    }

    private fun unSubscribeToTopics() {
        // The unsubscribes run only when the app user has a teacherId; otherwise the subscriptions
        // stay in place.
        if (AppUser.user.teacherId != null) {
            val topic = "appTeacher/classCall/$classId/#"
            mqttClient.unsubscribe(topic)
            for (teacher in teachers) {
                val topic = "appTeacher/deviceState/${teacher.id}"
                mqttClient.unsubscribe(topic)
            }
        }
    }

    fun connectMqtt() {
        mingLog("连接MQTT")
        mqttClient.connect()
    }

    fun disConnectMqtt() {
        mingLog("断开连接MQTT")
        // Offline is published first, while the connection is still open.
        sendState(ClassState.Offline)
        unSubscribeToTopics()
        mqttClient.disconnect()
    }

    fun sendCommand(type: Int) {
        currentTeacher?.let {
            val topic = "bigScreen/classCall/${it.id}/$classId"
            // Publishes the JSON {"type":N} without retain, e.g. type 1 for 李老师 goes to
            // bigScreen/classCall/lisi/6101020010102.
            mqttClient.publish(topic, "{\"type\":${type}}", retain = false)
        }
        // The reset happens even when no teacher was selected and nothing was sent.
        info = "啥没有"
        currentTeacher = null
    }

    fun sendState(state: ClassState) {
        // The when is exhaustive over ClassState, giving codes 0 to 5; the state is published
        // retained, so later subscribers get the last value.
        val type = when (state) {
            ClassState.Offline -> 0
            ClassState.Free -> 1
            ClassState.Shangke -> 2
            ClassState.Tuotang -> 3
            ClassState.Cexun -> 4
            ClassState.Yancao -> 5
        }
        val topic = "bigScreen/deviceState/$classId"
        mqttClient.publish(topic, "{\"type\":$type}", retain = true)
    }

    /**
     * Declared after classId and clientId, which Kotlin initializes in declaration order, so both
     * are set when this config is built; the callback subscribes and announces Free on true and
     * unsubscribes on false.
     */
    private val mqttClient = MyMqttClient(
        MqttClientConfig(
            clientId,
            topic = "bigScreen/deviceState/$classId",
            retain = true,
        ),
        {
            if (it) {
                subscribeToTopics()
                sendState(ClassState.Free)
            } else {
                unSubscribeToTopics()
            }
        }
    )

}
