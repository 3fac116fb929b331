/*
 * Wraps a (Boolean?) -> Unit lambda as a LiveData Observer that passes each value straight to it,
 * with equality and hash code taken from the wrapped lambda.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AvatarChoosePageObserver(private val function: (Boolean?) -> Unit) : Observer<Boolean?>, FunctionAdapter {
    override fun onChanged(p0: Boolean?) {
        function.invoke(p0)
    }

    override fun equals(other: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can match, and then only if it
        // wraps an equal lambda.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
