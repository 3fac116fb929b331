/*
 * Converts a homework detail response into HomeWorkDetailData. It carries the id and user id, a
 * TeacherNotice built from title, content and creation time, and the image and file attachments
 * turned into FileInfo entries. Missing strings become empty strings, while a missing image or
 * file list stays null.
 */
package com.callaria.mingtongxue.db.bean.response;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.callaria.mingtongxue.data.FileInfo;
import com.callaria.mingtongxue.data.TeacherNotice;
import com.callaria.mingtongxue.data.homeSchool.homework.HomeWorkDetailData;
import com.callaria.mingtongxue.utils.OssUtilKt;

import java.util.ArrayList;
import java.util.List;

public final class HomeWorkKt {
    public static final HomeWorkDetailData convertToHomeWorkDetailData(HomeWorkDetailResponse homeWorkDetailResponse) {
        ArrayList arrayList;
        ArrayList arrayList2;
        Intrinsics.checkNotNullParameter(homeWorkDetailResponse, "<this>");
        String id = homeWorkDetailResponse.getId();
        // This empty-string default is reused as the fallback for the user id below.
        String str = "";
        String str2 = id == null ? "" : id;
        String userId = homeWorkDetailResponse.getUserId();
        if (userId != null) {
            str = userId;
        }
        String title = homeWorkDetailResponse.getTitle();
        String content = homeWorkDetailResponse.getContent();
        String createTime = homeWorkDetailResponse.getCreateTime();
        // Unlike the notice detail conversion, this TeacherNotice receives the creation time as
        // its third argument, defaulting to an empty string.
        TeacherNotice teacherNotice = new TeacherNotice(title == null ? "" : title, content == null ? "" : content, createTime == null ? "" : createTime);
        List<FileInfoResponse> images = homeWorkDetailResponse.getImages();
        if (images != null) {
            List<FileInfoResponse> list = images;
            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            // OssUtilKt.fullOssUrl expands each attachment's URL, and a null result becomes an
            // empty string. The fourth flag is true only for type code 1, and the last two flags
            // are false.
            for (FileInfoResponse fileInfoResponse : list) {
                String fullOssUrl = OssUtilKt.fullOssUrl(fileInfoResponse.getUrl());
                if (fullOssUrl == null) {
                    fullOssUrl = "";
                }
                String name = fileInfoResponse.getName();
                String str3 = name == null ? "" : name;
                String size = fileInfoResponse.getSize();
                arrayList3.add(new FileInfo(str3, size == null ? "" : size, fullOssUrl, fileInfoResponse.getType() == 1, false, false));
            }
            arrayList = arrayList3;
        } else {
            arrayList = null;
        }
        List<FileInfoResponse> files = homeWorkDetailResponse.getFiles();
        if (files != null) {
            List<FileInfoResponse> list2 = files;
            ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
            // Files use the same mapping as images.
            for (FileInfoResponse fileInfoResponse2 : list2) {
                String fullOssUrl2 = OssUtilKt.fullOssUrl(fileInfoResponse2.getUrl());
                if (fullOssUrl2 == null) {
                    fullOssUrl2 = "";
                }
                String name2 = fileInfoResponse2.getName();
                String str4 = name2 == null ? "" : name2;
                String size2 = fileInfoResponse2.getSize();
                if (size2 == null) {
                    size2 = "";
                }
                arrayList4.add(new FileInfo(str4, size2, fullOssUrl2, fileInfoResponse2.getType() == 1, false, false));
            }
            arrayList2 = arrayList4;
        } else {
            arrayList2 = null;
        }
        // Arguments run in the order homework id, user id, notice, images, files.
        return new HomeWorkDetailData(str2, str, teacherNotice, arrayList, arrayList2);
    }
}
