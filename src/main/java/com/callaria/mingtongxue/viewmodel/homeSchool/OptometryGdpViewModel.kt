/*
 * Holds screen state for one optometry record: a flag for the search-choose panel, the record
 * itself, and a web page URL built from it. putGdpId parses a JSON payload into the record.
 * Because contentUrl is a derived state that reads optometryData, setting a new record makes the
 * next read of contentUrl rebuild the URL with the new record id.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.OptometryProfessionalData
import com.callaria.mingtongxue.model.response.OptometryJsData
import com.callaria.mingtongxue.model.response.convertToOptometryProfessionalData
import com.callaria.mingtongxue.network.ServiceCreator
import com.callaria.mingtongxue.utils.log
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.google.gson.Gson

class OptometryGdpViewModel :BaseViewModel(){
        private val isSearchChooseOpenedState =mutableStateOf(false)
        var isSearchChooseOpened:Boolean
                get() = isSearchChooseOpenedState.value
                set(value) { isSearchChooseOpenedState.value =value }

        private val optometryDataState = mutableStateOf(OptometryProfessionalData())
        var optometryData:OptometryProfessionalData
                get() = optometryDataState.value
                set(value) { optometryDataState.value =value }
        /**
         * Pairs the selected child's id with the record's id as the parameters for the
         * decodingDataPage URL. The child id is null when no child is selected.
         */
        private val contentUrlState = derivedStateOf {
                val childId = App.selectedChild?.child?.id
                val recordId = optometryData.id
                ServiceCreator.createDataWebUrl("decodingDataPage", *arrayOf(
                        "childId" to childId, "recordId" to recordId
                ))
        }
        val contentUrl:String
                get() = contentUrlState.value

        fun putGdpId(json:String){
                // Any parse or conversion failure is logged and leaves the previous record in
                // place, so the log line below then prints the old data.
                try {
                        val optometryJsData = (Gson().fromJson(
                                json, OptometryJsData::class.java) as OptometryJsData)
                        optometryData = optometryJsData.convertToOptometryProfessionalData()
                }catch (e:Exception){
                        e.log()
                }
                mingLog(optometryData.toString())
        }
}
