package com.callaria.mingtongxue.ui.views

// No-op callback used by EmptySheet
val EmptySheetAction2: () -> Unit = {}
