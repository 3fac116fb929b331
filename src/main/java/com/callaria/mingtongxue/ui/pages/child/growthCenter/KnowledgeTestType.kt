/*
 * Closed set of knowledge-test kinds: eye protection and eye training.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

sealed class KnowledgeTestType {
    data object EyeProtection : KnowledgeTestType()
    data object EyeTraining : KnowledgeTestType()
}
