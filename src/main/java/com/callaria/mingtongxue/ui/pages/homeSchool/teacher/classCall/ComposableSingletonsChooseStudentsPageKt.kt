package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.ui.views.EmptyItem

/**
 * 这个 object 声明了一个单例（Singleton）对象，用于存储 Compose 的可组合 lambda 表达式。
 */
object `ComposableSingletons$ChooseStudentsPageKt` {

    // LazyColumn 中 item 使用的 lambda 表达式
    internal val lambda_1: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        key = 1305407416,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            // 创建并配置 EmptyItem 组件
            EmptyItem(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
            ) {
            }
        }
    )
}
