/*
 * Maps eye exercise responses into EyeExercise items, one per response in order. Missing text
 * becomes an empty string, and a bundled drawable stands in for a missing thumbnail.
 */
package com.callaria.mingtongxue.db.bean.response;

import kotlin.jvm.internal.Intrinsics;

import com.callaria.mingtongxue.R;
import com.callaria.mingtongxue.data.EyeExercise;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EyeExerciseResponseKt {

    public static final List<EyeExercise> convertToEyeExerciseList(
        final List<EyeExerciseResponse> list
    ) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Capacity comes from the list size; 10 applies only when the input is not a Collection.
        final ArrayList<EyeExercise> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (EyeExerciseResponse item : list) {
            result.add(convertToEyeExercise(item));
        }
        return result;
    }

    public static final EyeExercise convertToEyeExercise(
        final EyeExerciseResponse response
    ) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        // 眼操id
        String id = (response.getId() != null) ? response.getId() : "";
        // 眼操的名称
        String name = (response.getName() != null) ? response.getName() : "";
        // 眼操的缩略图

        Object imgUrl;
        // imgUrl is an Object: the R.drawable.pic_eye_exercise resource id when the URL is null or
        // blank, or otherwise the URL as given. Unlike the avatar converters, it is not passed
        // through fullOssUrl.
        if (response.getImgUrl() == null || kotlin.text.StringsKt.isBlank(response.getImgUrl())) {
            imgUrl = R.drawable.pic_eye_exercise;
        } else {
            imgUrl = response.getImgUrl();
        }

        // 视频地址
        String video = (response.getVideo() != null) ? response.getVideo() : "";
        // 浏览量
        int watchCount = response.getWatchCount();
        // 内容简介
        String synopsis = (response.getSynopsis() != null) ? response.getSynopsis() : "";
        // 频-分
        String frequency = (response.getFrequency() != null) ? response.getFrequency() : "";
        // 评分分数
        float rate = response.getRate();
        // 时-秒
        String duration = (response.getDuration() != null) ? response.getDuration() : "";

        // 疗效
        String effect = (response.getEffect() != null) ? response.getEffect() : "";

        // 类型
        int type = response.getType();

        // The argument order differs from the reads above: effect comes before duration, and
        // watchCount comes last. The constructor is positional, so swapping two String arguments
        // would still compile but would mix up the fields.
        return new EyeExercise(
            id,
            name,
            imgUrl,
            video,
            synopsis,
            frequency,
            rate,
            effect,
            duration,
            type,
            watchCount
        );
    }
}
