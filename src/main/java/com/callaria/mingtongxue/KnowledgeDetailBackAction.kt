/*
 * Click callback that hands its navigation controller to backStack when invoked.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class KnowledgeDetailBackAction(private val navHostController: NavHostController): () -> Unit {
    override fun invoke() {
        backStack(navHostController)
    }
}
