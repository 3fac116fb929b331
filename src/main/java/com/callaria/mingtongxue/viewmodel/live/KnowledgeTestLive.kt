/*
 * Loads one of two eye quiz question sets and submits a student's completion. A Boolean posted to
 * _isProtectTest picks which repository question call runs, and the mapped result becomes
 * KnowledgeQuestion items, with a toast when the reply reports failure. Completions go through
 * _dataRequest with a numeric code chosen by test kind and isShow. The isSaving flag blocks a new
 * submission until completeDataInfo maps the previous reply.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.data.growthCenter.KnowledgeQuestion
import com.callaria.mingtongxue.model.response.growthCenter.KnowledgeTestCommitResponse
import com.callaria.mingtongxue.model.response.growthCenter.KnowledgeTestResponse
import com.callaria.mingtongxue.model.response.growthCenter.convertToKnowledgeQuestions
import com.callaria.mingtongxue.repository.ChildRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.showToast

class KnowledgeTestLive(repository: ChildRepository) {

    private val _isProtectTest = MutableLiveData<Boolean>()
    private val _testData = _isProtectTest.switchMap { isProtect ->
        if (isProtect) {
            repository.getEyeProtectQuestion()
        } else {
            repository.getEyeTrainQuestion()
        }
    }.map {
        val output = it.unifiedResult()
        // Only an explicit false shows the toast; a null output skips it and yields null data.
        if (output?.success == false) {
            output.message.showToast()
        }
        // A non-null result is cast unchecked to a list of KnowledgeTestResponse before
        // conversion.
        output?.result?.let { data ->
            (data as List<KnowledgeTestResponse>).convertToKnowledgeQuestions()
        }
    }
    val testData: LiveData<List<KnowledgeQuestion>?> = _testData

    // Blocks another submission until the pending one has returned
    private var isSaving = false
    private val _dataRequest = MutableLiveData<Pair<String, Int>>()
    private val _completeDataInfo = _dataRequest.switchMap { params ->
        repository.completeKnowledgeTest(params)
    }
    val completeDataInfo: LiveData<KnowledgeTestCommitResponse?> = _completeDataInfo.map {
        // Cleared inside the map, so it resets only when a reply reaches an observer of
        // completeDataInfo; with no observer, later complete calls are ignored.
        isSaving = false
        // A null output or null result gives null; a non-null result of another type makes the
        // cast throw.
        it.unifiedResult()?.result as KnowledgeTestCommitResponse?
    }

    fun getEyeProtectTest() {
        _isProtectTest.value = true
    }

    fun getEyeTrainTest() {
        _isProtectTest.value = false
    }

    fun completeEyeProtect(studentId: String, isShow: Boolean) {
        // Calling twice before the reply arrives sends only the first pair; the second call does
        // nothing.
        if (!isSaving) {
            isSaving = true
            _dataRequest.value = Pair(
                studentId,
                if (isShow) 9 else 8
            )
        }
    }

    fun completeEyeTrain(studentId: String, isShow: Boolean) {
        if (!isSaving) {
            isSaving = true
            // completeEyeProtect sends 9 or 8 instead, so the code separates both the test kind
            // and isShow.
            _dataRequest.value = Pair(
                studentId,
                if (isShow) 5 else 4
            )
        }
    }
}
