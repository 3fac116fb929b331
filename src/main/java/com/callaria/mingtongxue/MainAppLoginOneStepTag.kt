package com.callaria.mingtongxue

object MainAppLoginOneStepTag : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Holds no state, so a singleton. Readers must use this same key.
        PreferenceUtil.saveBoolean(value, "tag_in_one_step_login")
    }
}
