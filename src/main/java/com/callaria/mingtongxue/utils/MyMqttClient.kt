package com.callaria.mingtongxue.utils

import com.hivemq.client.mqtt.MqttClient
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient

/**
 * @param retain whether the broker keeps the offline message for later subscribers
 * @param topic where the broker publishes {"type":0} (offline) when this client drops; for a
 * teacher client id "t9_abc" it is "appTeacher/deviceState/t9"
 */
data class MqttClientConfig(
    val clientId: String,
    val retain: Boolean = false,
    val topic: String = "appTeacher/deviceState/${clientId.substringBefore('_')}",
)

/**
 * MQTT 3 connection over the HiveMQ client. The broker is read from the system properties
 * ming.mqtt.host and ming.mqtt.port. onConnectionChanged hears every connect (true) and every
 * loss of the connection (false); lost connections are retried automatically.
 */
class MyMqttClient(
    config: MqttClientConfig,
    onConnectionChanged: (Boolean) -> Unit,
) {
    val mqttClient: Mqtt3AsyncClient = MqttClient.builder()
        .useMqttVersion3()
        .identifier(config.clientId)
        .serverHost(System.getProperty("ming.mqtt.host", "mqtt.app.example"))
        .serverPort(System.getProperty("ming.mqtt.port", "1883").toInt())
        .automaticReconnectWithDefaultConfig()
        .willPublish()
        .topic(config.topic)
        .payload("{\"type\":0}".toByteArray())
        .qos(MqttQos.AT_LEAST_ONCE)
        .retain(config.retain)
        .applyWillPublish()
        .addConnectedListener { onConnectionChanged(true) }
        .addDisconnectedListener { onConnectionChanged(false) }
        .buildAsync()

    fun connect() {
        mqttClient.connect().whenComplete { _, e -> e?.log() }
    }

    fun disconnect() {
        mqttClient.disconnect().whenComplete { _, e -> e?.log() }
    }

    fun publish(
        topic: String,
        message: String,
        qos: MqttQos = MqttQos.AT_LEAST_ONCE,
        retain: Boolean = false,
    ) {
        mqttClient.publishWith()
            .topic(topic)
            .payload(message.toByteArray())
            .qos(qos)
            .retain(retain)
            .send()
            .whenComplete { _, e -> e?.log() }
    }

    /**
     * callback gets the topic the message came on and the payload as UTF-8 text.
     */
    fun subscribe(topic: String, qos: MqttQos, callback: (String, String) -> Unit) {
        mqttClient.subscribeWith()
            .topicFilter(topic)
            .qos(qos)
            .callback { callback(it.topic.toString(), String(it.payloadAsBytes)) }
            .send()
            .whenComplete { _, e -> e?.log() }
    }

    fun unsubscribe(topic: String) {
        mqttClient.unsubscribeWith()
            .topicFilter(topic)
            .send()
            .whenComplete { _, e -> e?.log() }
    }
}
