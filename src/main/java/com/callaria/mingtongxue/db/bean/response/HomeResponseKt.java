/*
 * Turns the home-screen response into HomeData. The three hot article lists go through
 * ArticlePostKt.convertToKnowledgeList, and the banner list goes through convertToBannerDataList,
 * which maps each entry with convertToBannerData. A list that is null in the response, or comes
 * back null from a converter, is replaced by Kotlin's shared empty list, and every null banner
 * string becomes an empty string. So the HomeData built here holds no null list.
 */
package com.callaria.mingtongxue.db.bean.response;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import com.callaria.mingtongxue.data.BannerData;
import com.callaria.mingtongxue.data.HomeData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeResponseKt {
    /**
     * Reads each of the five string fields once and passes them in the order id, title, address,
     * image, creation time, turning null into an empty string. A banner with only an id therefore
     * gets four empty strings.
     */
    public static final BannerData convertToBannerData(BannerResponse bannerResponse) {
        // Throws a NullPointerException when called with a null receiver, as each converter below
        // does.
        Intrinsics.checkNotNullParameter(bannerResponse, "<this>");
        String id = bannerResponse.getId();
        String bannerTitle = bannerResponse.getBannerTitle();
        String address = bannerResponse.getAddress();
        String bannerImg = bannerResponse.getBannerImg();
        String createTime = bannerResponse.getCreateTime();
        return new BannerData(id == null ? "" : id, bannerTitle == null ? "" : bannerTitle, address == null ? "" : address, bannerImg == null ? "" : bannerImg, createTime == null ? "" : createTime, 0, 32, null);
    }

    public static final List<BannerData> convertToBannerDataList(List<BannerResponse> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<BannerResponse> list2 = list;
        // Presizes the result to the input size when the input is a Collection, otherwise to 10.
        // The output keeps the input's order and length.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            arrayList.add(convertToBannerData((BannerResponse) it.next()));
        }
        return arrayList;
    }

    public static final HomeData convertToHomeData(HomeResponse homeResponse) {
        Intrinsics.checkNotNullParameter(homeResponse, "<this>");
        List<ArticlePost> hot1 = homeResponse.getHot1();
        // A null hot1 gives null here, which the check below swaps for an empty list; hot2, hot3
        // and banner repeat this two-step pattern.
        List convertToKnowledgeList = hot1 != null ? ArticlePostKt.convertToKnowledgeList(hot1) : null;
        if (convertToKnowledgeList == null) {
            convertToKnowledgeList = EmptyList.INSTANCE;
        }
        List<ArticlePost> hot2 = homeResponse.getHot2();
        List convertToKnowledgeList2 = hot2 != null ? ArticlePostKt.convertToKnowledgeList(hot2) : null;
        if (convertToKnowledgeList2 == null) {
            convertToKnowledgeList2 = EmptyList.INSTANCE;
        }
        List<ArticlePost> hot3 = homeResponse.getHot3();
        List convertToKnowledgeList3 = hot3 != null ? ArticlePostKt.convertToKnowledgeList(hot3) : null;
        if (convertToKnowledgeList3 == null) {
            convertToKnowledgeList3 = EmptyList.INSTANCE;
        }
        List<BannerResponse> banner = homeResponse.getBanner();
        List convertToBannerDataList = banner != null ? convertToBannerDataList(banner) : null;
        if (convertToBannerDataList == null) {
            convertToBannerDataList = EmptyList.INSTANCE;
        }
        return new HomeData(convertToKnowledgeList, convertToKnowledgeList2, convertToKnowledgeList3, convertToBannerDataList);
    }
}
