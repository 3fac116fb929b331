/*
 * Turns three optometry record actions (submit, delete and edit) into separate LiveData pipelines.
 * Each method writes a request into its own trigger, switchMap passes it to the repository, and
 * map runs the reply through unifiedResult. The pipelines share only the repository, so no call
 * order is needed.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.request.OptometryProfessionalDataRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

class OptometryLive(repository: HomeSchoolRepository) {

    //提交验光数据
    private val _commitData = MutableLiveData<OptometryProfessionalDataRequest>()
    /**
     * Each new request swaps in a fresh repository LiveData, and replies from the previous one
     * stop being forwarded.
     */
    private val _commitResult = _commitData.switchMap {
        repository.recordOptometryData(it)
    }
    val commitResult = _commitResult.map { result ->
        result.unifiedResult()
    }
    fun commitOptometryData(data:OptometryProfessionalDataRequest)
    {
        // Setting value needs the main thread, and the repository call runs only while
        // commitResult is observed.
        _commitData.value = data
    }

    //删除验光数据
    private val _delete = MutableLiveData<String>()
    private val _deleteResult = _delete.switchMap {
        repository.deleteOptometryData(it)
    }
    val deleteResult = _deleteResult.map { result ->
        result.unifiedResult()
    }
    fun deleteRecord(optometryId:String)
    {
        _delete.value = optometryId
    }

    //修改验光数据
    private val _editData = MutableLiveData<OptometryProfessionalDataRequest>()
    private val _editResult = _editData.switchMap {
        repository.editOptometryData(it)
    }
    val editResult = _editResult.map { result ->
        result.unifiedResult()
    }
    fun editOptometryData(data:OptometryProfessionalDataRequest)
    {
        _editData.value = data
    }
}
