package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.callaria.mingtongxue.model.request.OptometryProfessionalDataRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

class OptometryLive(repository: HomeSchoolRepository) {

    //提交验光数据
    private val _commitData = MutableLiveData<OptometryProfessionalDataRequest>()
    /**
     * switchMap runs the call only while commitResult is observed, and newer data drops the
     * earlier call's result.
     */
    private val _commitResult = Transformations.switchMap(_commitData) {
        repository.recordOptometryData(it)
    }
    val commitResult = Transformations.map(_commitResult) { result ->
        result.unifiedResult()
    }
    fun commitOptometryData(data:OptometryProfessionalDataRequest)
    {
        // Main thread only. Setting the same data again still sends another request.
        _commitData.value = data
    }

    //删除验光数据
    private val _delete = MutableLiveData<String>()
    private val _deleteResult = Transformations.switchMap(_delete) {
        repository.deleteOptometryData(it)
    }
    /**
     * Only the latest id's result reaches observers, the same as for commit and edit.
     */
    val deleteResult = Transformations.map(_deleteResult) { result ->
        result.unifiedResult()
    }
    fun deleteRecord(optometryId:String)
    {
        _delete.value = optometryId
    }

    //修改验光数据
    private val _editData = MutableLiveData<OptometryProfessionalDataRequest>()
    private val _editResult = Transformations.switchMap(_editData) {
        repository.editOptometryData(it)
    }
    val editResult = Transformations.map(_editResult) { result ->
        result.unifiedResult()
    }
    fun editOptometryData(data:OptometryProfessionalDataRequest)
    {
        _editData.value = data
    }
}
