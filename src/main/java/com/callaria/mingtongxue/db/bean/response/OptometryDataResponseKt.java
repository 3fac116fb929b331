/*
 * Converts eye-exam responses into OptometryData, copying the left and right eye values, pupil
 * distance, testing time, institution and remark. Each null is turned into an empty string, and
 * convertToOptometryDataList applies this conversion to every element in order.
 */
package com.callaria.mingtongxue.db.bean.response;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.callaria.mingtongxue.model.data.OptometryData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OptometryDataResponseKt {
    /**
     * Presizes the output to the input size and keeps one result per input, in order.
     */
    public static final List<OptometryData> convertToOptometryDataList(List<OptometryDataResponse> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<OptometryDataResponse> list2 = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            arrayList.add(convertToOptometryData((OptometryDataResponse) it.next()));
        }
        return arrayList;
    }

    /**
     * Every string passed to OptometryData is non-null. A response with only an id yields twelve
     * empty strings besides the id, counting the two fixed ones.
     */
    public static final OptometryData convertToOptometryData(OptometryDataResponse optometryDataResponse) {
        Intrinsics.checkNotNullParameter(optometryDataResponse, "<this>");
        String id = optometryDataResponse.getId();
        if (id == null) {
            id = "";
        }
        String leftMyopia = optometryDataResponse.getLeftMyopia();
        if (leftMyopia == null) {
            leftMyopia = "";
        }
        String leftAstigmia = optometryDataResponse.getLeftAstigmia();
        if (leftAstigmia == null) {
            leftAstigmia = "";
        }
        String leftAxis = optometryDataResponse.getLeftAxis();
        if (leftAxis == null) {
            leftAxis = "";
        }
        String rightMyopia = optometryDataResponse.getRightMyopia();
        if (rightMyopia == null) {
            rightMyopia = "";
        }
        String rightAstigmia = optometryDataResponse.getRightAstigmia();
        if (rightAstigmia == null) {
            rightAstigmia = "";
        }
        String rightAxis = optometryDataResponse.getRightAxis();
        if (rightAxis == null) {
            rightAxis = "";
        }
        String pupilDistance = optometryDataResponse.getPupilDistance();
        if (pupilDistance == null) {
            pupilDistance = "";
        }
        String testingTime = optometryDataResponse.getTestingTime();
        if (testingTime == null) {
            testingTime = "";
        }
        String optometryInstitutions = optometryDataResponse.getOptometryInstitutions();
        if (optometryInstitutions == null) {
            optometryInstitutions = "";
        }
        String remark = optometryDataResponse.getRemark();
        // The second and third arguments are fixed empty strings, not read from the response;
        // remark, defaulting to an empty string, is last.
        return new OptometryData(id, "", "", leftMyopia, leftAstigmia, leftAxis, rightMyopia, rightAstigmia, rightAxis, pupilDistance, testingTime, optometryInstitutions, remark == null ? "" : remark);
    }
}
