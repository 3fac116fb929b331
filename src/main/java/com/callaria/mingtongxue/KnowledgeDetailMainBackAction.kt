/*
 * Click callback that hands its navigation controller to backMain when invoked.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class KnowledgeDetailMainBackAction(private val navHostController: NavHostController): () -> Unit {
    override fun invoke() {
        backMain(navHostController)
    }
}
