/*
 * Simulates a classroom big screen for testing. The view model opens a connection when the page
 * enters composition and closes it when the page leaves. The model's info text is shown as HTML in
 * the space above, and rows of buttons below pass fixed command codes or ClassState values to the
 * model. The page keeps no state of its own.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.model.data.homeSchool.ClassState
import com.callaria.mingtongxue.ui.views.HtmlText

//模拟大屏页面
@Composable
fun MockBigScreenPage(
                      model: MockBigScreenViewModel = hiltViewModel(),
                      ) {


    //连接MQTT服务端
    DisposableEffect(key1 = Unit) {
        // With Unit as key, the effect runs once each time the page enters composition, not on
        // recomposition.
        model.connectMqtt()
        onDispose {
            // Runs when the page leaves composition, so each connectMqtt is matched by one
            // disConnectMqtt.
            model.disConnectMqtt()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        // weight(1f) gives this box all the height left over by the three button rows, which keeps
        // the buttons at the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ){
            HtmlText(
                model.info,
            )
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
            // The 点名 button sends 200 and the 签到 button sends 201, passed to the model unchanged.
            Button(onClick = {
                model.sendCommand(200)
            }) {
                Text("点名")
            }
            Button(onClick = {
                model.sendCommand(201)
            }) {
                Text("签到")
            }
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
            // Each button in this row and the next sends one fixed ClassState.
            Button(onClick = {
                model.sendState(ClassState.Free)
            }) {
                Text("空闲")
            }
            Button(onClick = {
                model.sendState(ClassState.Shangke)
            }) {
                Text("上课")
            }
            Button(onClick = {
                model.sendState(ClassState.Tuotang)
            }) {
                Text("拖堂")
            }
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
            Button(onClick = {
                model.sendState(ClassState.Cexun)
            }) {
                Text("测询")
            }
            Button(onClick = {
                model.sendState(ClassState.Yancao)
            }) {
                Text("演操")
            }
        }
    }
}
