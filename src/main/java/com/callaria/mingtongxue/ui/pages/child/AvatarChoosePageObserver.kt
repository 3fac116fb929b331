package com.callaria.mingtongxue.ui.pages.child

import androidx.lifecycle.n0_2
import kotlin.jvm.internal.j_2

/**
 * Equality and hash follow the wrapped function, so two observers around the same lambda are
 * equal.
 */
internal class AvatarChoosePageObserver(private val function: (Boolean?) -> Unit) : n0_2<Boolean?>, j_2 {
    override fun onChanged(p0: Boolean?) {
        function.invoke(p0)
    }

    override fun equals(other: Any?): Boolean {
        // The other object must implement both interfaces to be equal.
        if (other !is n0_2<*> || other !is j_2) return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate() = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
