/*
 * Maps each task kind to the navigation route of the page that handles it; FacePhoto reuses the
 * student-editing page's route.
 */
package com.callaria.mingtongxue.model.data

import com.callaria.mingtongxue.ui.pages.Page

sealed class TaskRoute(val route: String) {
    data object Training : TaskRoute(Page.TrainingKnowledgeTestPage.route)
    data object EyeProtection : TaskRoute(Page.EyeProtectionKnowledgeTestPage.route)
    data object Optometry : TaskRoute(Page.OptometryEnteringPage.route)
    data object FacePhoto : TaskRoute(Page.EditStudentPage.route)
    data object Other : TaskRoute("")
}
