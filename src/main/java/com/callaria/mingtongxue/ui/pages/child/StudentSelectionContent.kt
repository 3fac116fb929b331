/*
 * Shows the students that can be bound under a heading built from the list size and the name held
 * in the view model. Each name becomes a full-width row whose click handler is a
 * SelectStudentAction built from the view model and that row's student.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.model.data.homeSchool.WillBindStudent
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

@Composable
fun StudentSelectionContent(students: List<WillBindStudent>,viewModel: AddStudentViewModel){
    Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The count comes from students.size, so an empty list gives a heading with zero and no
        // rows under it.
        MingText("找到${students.size}个出生日期相同名叫${viewModel.student.name}的学生，请选择", modifier = Modifier.padding(8.dp), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(modifier = Modifier.height(8.dp))
        students.forEach { student ->
            MingText(student.name, modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = SelectStudentAction(viewModel, student))
                .padding(8.dp), fontSize = 16.sp)
        }
    }
}
