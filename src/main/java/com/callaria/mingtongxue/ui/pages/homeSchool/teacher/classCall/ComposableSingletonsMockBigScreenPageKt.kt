/*
 * Holds seven fixed text labels, each wrapped in a composable lambda that takes a RowScope
 * receiver and ignores it, so one instance fits any row-content slot. As object properties, each
 * lambda is created once, when the object is first accessed, and then reused.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.callaria.mingtongxue.ui.views.MingText

// 各按钮内容使用的可组合 lambda 表达式
object `ComposableSingletons$MockBigScreenPageKt` {
    /**
     * Renders 在忙 (busy).
     */
    internal val lambda_1: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        key = 1569587402,
        tracked = false,
        block = @Composable { _: RowScope ->
            MingText("在忙")
        }
    )

    /**
     * Renders 拒接 (reject call).
     */
    internal val lambda_2: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        key = -411078079,
        tracked = false,
        block = @Composable { _: RowScope ->
            MingText("拒接")
        }
    )

    /**
     * Renders 下课 (end of class).
     */
    internal val lambda_3: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        key = -1662037631,
        tracked = false,
        block = @Composable { _: RowScope ->
            MingText("下课")
        }
    )

    /**
     * Renders 上课 (start of class).
     */
    internal val lambda_4: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        key = 1883914552,
        tracked = false,
        block = @Composable { _: RowScope ->
            MingText("上课")
        }
    )

    /**
     * Renders 拖堂 (class running over time).
     */
    internal val lambda_5: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        key = 1047119609,
        tracked = false,
        block = @Composable { _: RowScope ->
            MingText("拖堂")
        }
    )

    /**
     * Renders the text 测训 as it stands.
     */
    internal val lambda_6: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        key = -655114942,
        tracked = false,
        block = @Composable { _: RowScope ->
            MingText("测训")
        }
    )

    /**
     * Renders 眼操 (eye exercises).
     */
    internal val lambda_7: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        key = -1404130055,
        tracked = false,
        block = @Composable { _: RowScope ->
            MingText("眼操")
        }
    )
}
