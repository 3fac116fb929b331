/*
 * Runs a knowledge quiz for one chosen child. putTestType picks the eye-protection or eye-training
 * question set and a child. starTest clears earlier answers, next and prev move through the
 * questions, and commit reports whether every answer was right. Question lists and completion
 * responses arrive through observers registered in init. Compose state flags tell the UI which
 * page or dialog to show, and derived values recompute progress, score and navigation from
 * questions and the two indices.
 */
package com.callaria.mingtongxue.viewmodel.child

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.model.data.growthCenter.KnowledgeQuestion
import com.callaria.mingtongxue.model.data.growthCenter.KnowledgeQuestionType
import com.callaria.mingtongxue.model.data.growthCenter.KnowledgeTestResult
import com.callaria.mingtongxue.repository.ChildRepository
import com.callaria.mingtongxue.ui.pages.child.growthCenter.KnowledgeTestType
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.KnowledgeTestLive

class KnowledgeTestViewModel(repository: ChildRepository) : BaseViewModel() {
    private val knowledgeTestLive = KnowledgeTestLive(repository)

    var inSelectChildPage by mutableStateOf(false)
    var inReviewPage by mutableStateOf(false)
    var isCommitSheet by mutableStateOf(false)
    var showResultDialog by mutableStateOf(false)

    // the user's own entry is offered after the children
    val childMembers by derivedStateOf {
        // The extra entry wraps the current user's nickname in a new Child, so this list is always
        // one longer than AppUser.childMembers.
        AppUser.childMembers + ChildMember(Child(name = AppUser.user.nickname), Member(), listOf())
    }
    var childMember by mutableStateOf<ChildMember?>(null)
    var selectChildIndex by mutableIntStateOf(0)
        private set


    private var questions by mutableStateOf<List<KnowledgeQuestion>>(listOf())
    private var currentQuestionIndex by mutableIntStateOf(0)
    private val currentNumber by derivedStateOf { currentQuestionIndex + 1 }

    private var userPoint by mutableIntStateOf(0)

    /**
     * Passing needs the right answers' scores to reach the total. With scores 10, 10 and 10 and
     * one wrong answer, this gives KnowledgeTestResult(false, 20, userPoint). An empty list gives
     * 0 against 0 and counts as passed.
     */
    val userScore by derivedStateOf {
        val totalScore = questions.sumOf { it.score }
        val userScore = questions.filter { it.right }.sumOf { it.score }
        if (userScore < totalScore) KnowledgeTestResult(false, userScore, userPoint)
        else KnowledgeTestResult(true, userScore, userPoint)
    }

    /**
     * Progress counts the current question as reached: index 2 of 5 questions gives 0.6 and "3/5".
     */
    val currentProgress by derivedStateOf {
        if (questions.isEmpty())
            Pair(0f, "0/0")
        else
            Pair(currentNumber.toFloat() / questions.size, "$currentNumber/${questions.size}")
    }

    val currentQuestion by derivedStateOf {
        // An out-of-range index, for example before any questions arrive, yields null instead of
        // throwing.
        try {
            questions[currentQuestionIndex]
        } catch (e: Exception) {
            null
        }
    }
    val hasPrev by derivedStateOf { currentQuestionIndex > 0 }
    val hasNext by derivedStateOf { currentQuestionIndex < questions.lastIndex }

    /**
     * Moving on is allowed only once the current question has at least one selected answer.
     */
    val nextAble by derivedStateOf { currentQuestion?.userAnswers?.isNotEmpty() ?: false }

    private val wrongQuestions by derivedStateOf { questions.filter { !it.right } }
    private var currentWrongIndex by mutableIntStateOf(0)
    val currentWrongQuestion by derivedStateOf {
        try {
            wrongQuestions[currentWrongIndex]
        } catch (e: Exception) {
            null
        }
    }
    val hasWrongPrev by derivedStateOf { currentWrongIndex > 0 }
    val hasWrongNext by derivedStateOf { currentWrongIndex < wrongQuestions.lastIndex }

    private var testType: KnowledgeTestType = KnowledgeTestType.EyeProtection

    init {
        // Null data is ignored, so the previous question list stays in place.
        knowledgeTestLive.testData.observeForever { data -> if(data!=null)questions = data }
        knowledgeTestLive.completeDataInfo.observeForever { res ->
            userPoint = res?.score ?: 0
            setShowLoadingDialog(false)
            showResultDialog = true
        }

    }

    fun closeDialog() {
        showResultDialog = false
    }

    fun commit() {
        // all() is true for an empty list, so no questions counts as success.
        val isSuccess = questions.all { it.right }
        // A missing or uncertified child gets the result dialog without any repository call, so
        // userPoint keeps its earlier value.
        if (childMember?.child?.certified != true) {
            showResultDialog = true
            return
        }
        childMember?.child?.let {
            setShowLoadingDialog(true)
            if (testType == KnowledgeTestType.EyeProtection)
                knowledgeTestLive.completeEyeProtect(it.studentId, isSuccess)
            else knowledgeTestLive.completeEyeTrain(it.studentId, isSuccess)
        }
    }

    fun next() {
        // An unanswered question shows a toast instead of advancing.
        if (nextAble) currentQuestionIndex += 1 else showToast("未作答")
    }

    fun prev() {
        currentQuestionIndex -= 1
    }

    fun putTestType(type: KnowledgeTestType) {
        testType = type
        childMember = App.selectedChild
        // The child picker opens only when App.selectedChild has no child set.
        inSelectChildPage = (childMember == null)

        if (type == KnowledgeTestType.EyeProtection) knowledgeTestLive.getEyeProtectTest()
        else knowledgeTestLive.getEyeTrainTest()
    }

    fun reviewError() {
        showResultDialog = false
        // Each review starts again from the first wrong question.
        currentWrongIndex = 0
        inReviewPage = true
    }


    fun reviewNext() {
        currentWrongIndex++
    }

    fun reviewPrev() {
        currentWrongIndex--
    }


    fun selectAnswer(answer: String) {
        currentQuestion?.let {
            // Tapping an already chosen answer deselects it and adds nothing.
            if (it.userAnswers.contains(answer)) {
                it.userAnswers.remove(answer)
                return
            }
            // For question types other than MultiChoice, clearing first keeps at most one answer
            // selected.
            if (it.type != KnowledgeQuestionType.MultiChoice) it.userAnswers.clear()
            it.userAnswers += answer
        }
    }


    fun selectChild(i: Int) {
        try {
            selectChildIndex = i
            childMember = childMembers[i]
        } catch (e: Exception) {
            selectChildIndex = 0
            childMember = null
        }
    }

    fun starTest() {
        // Re-applying the stored index makes childMember match the selection before the quiz
        // begins.
        selectChild(selectChildIndex)
        // Answers are stored on the question objects, so a retake must clear them from the
        // previous attempt.
        questions.forEach { it.userAnswers.clear() }
        currentQuestionIndex = 0
        inSelectChildPage = false
    }

}
