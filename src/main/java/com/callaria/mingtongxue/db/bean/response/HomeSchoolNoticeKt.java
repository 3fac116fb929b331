/*
 * Maps the home-school notice responses into the app's display models.
 * convertToHomeSchoolNoticeDetailData builds the full notice view, handing its question to
 * convertToNoticeAsk and the viewer's own reply to convertToParentReply. convertToNoticeAsk maps
 * its replies through convertToNoticeAskReply, and both resolve people through
 * convertToHomeSchoolUser. Attachments become FileInfo entries with full OSS URLs, and a missing
 * or blank avatar becomes the bundled default drawable id instead of a URL. The list helpers apply
 * the single-item converters element by element, keeping input order.
 */
package com.callaria.mingtongxue.db.bean.response;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.callaria.mingtongxue.R;
import com.callaria.mingtongxue.data.FileInfo;
import com.callaria.mingtongxue.data.HomeSchoolNoticeDetailData;
import com.callaria.mingtongxue.data.HomeSchoolUser;
import com.callaria.mingtongxue.data.Member;
import com.callaria.mingtongxue.data.NoticeAsk;
import com.callaria.mingtongxue.data.NoticeAskReply;
import com.callaria.mingtongxue.data.NoticeReceiver;
import com.callaria.mingtongxue.data.ParentReply;
import com.callaria.mingtongxue.data.TeacherNotice;
import com.callaria.mingtongxue.utils.OssUtilKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeSchoolNoticeKt {
    /**
     * Null counts become 0, but the question, the reply and all four lists stay null when the
     * response omits them, so callers must tell a missing list from an empty one.
     */
    public static final HomeSchoolNoticeDetailData convertToHomeSchoolNoticeDetailData(TeacherNoticeDetailResponse teacherNoticeDetailResponse) {
        ArrayList arrayList;
        ArrayList arrayList2;
        ArrayList arrayList3;
        ArrayList arrayList4;
        Intrinsics.checkNotNullParameter(teacherNoticeDetailResponse, "<this>");
        String title = teacherNoticeDetailResponse.getTitle();
        String content = teacherNoticeDetailResponse.getContent();
        TeacherNotice teacherNotice = new TeacherNotice(title == null ? "" : title, content == null ? "" : content, null, 4, null);
        Integer replyCount = teacherNoticeDetailResponse.getReplyCount();
        // replyCount and noReplyCount are nullable and default to 0, while questionCount is read
        // as a plain int and passed unchanged.
        int intValue = replyCount != null ? replyCount.intValue() : 0;
        Integer noReplyCount = teacherNoticeDetailResponse.getNoReplyCount();
        int intValue2 = noReplyCount != null ? noReplyCount.intValue() : 0;
        int questionCount = teacherNoticeDetailResponse.getQuestionCount();
        NoticeQuestionResponse question = teacherNoticeDetailResponse.getQuestion();
        NoticeAsk convertToNoticeAsk = question != null ? convertToNoticeAsk(question) : null;
        NoticeReplyResponse noticeReply = teacherNoticeDetailResponse.getNoticeReply();
        ParentReply convertToParentReply = noticeReply != null ? convertToParentReply(noticeReply) : null;
        List<FileInfoResponse> images = teacherNoticeDetailResponse.getImages();
        // Images and files go through the same mapping. OssUtilKt.fullOssUrl expands the URL, with
        // null becoming an empty string; name and size default to empty strings; and the fourth
        // FileInfo argument is true only for type code 1.
        if (images != null) {
            List<FileInfoResponse> list = images;
            ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (FileInfoResponse fileInfoResponse : list) {
                String fullOssUrl = OssUtilKt.fullOssUrl(fileInfoResponse.getUrl());
                if (fullOssUrl == null) {
                    fullOssUrl = "";
                }
                String name = fileInfoResponse.getName();
                String str = name == null ? "" : name;
                String size = fileInfoResponse.getSize();
                arrayList5.add(new FileInfo(str, size == null ? "" : size, fullOssUrl, fileInfoResponse.getType() == 1, false, false, 48, null));
            }
            arrayList = arrayList5;
        } else {
            arrayList = null;
        }
        // Uses the same mapping as the images loop above, collected into a separate result list.
        List<FileInfoResponse> files = teacherNoticeDetailResponse.getFiles();
        if (files != null) {
            List<FileInfoResponse> list2 = files;
            ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
            for (FileInfoResponse fileInfoResponse2 : list2) {
                String fullOssUrl2 = OssUtilKt.fullOssUrl(fileInfoResponse2.getUrl());
                if (fullOssUrl2 == null) {
                    fullOssUrl2 = "";
                }
                String name2 = fileInfoResponse2.getName();
                String str2 = name2 == null ? "" : name2;
                String size2 = fileInfoResponse2.getSize();
                arrayList6.add(new FileInfo(str2, size2 == null ? "" : size2, fullOssUrl2, fileInfoResponse2.getType() == 1, false, false, 48, null));
            }
            arrayList2 = arrayList6;
        } else {
            arrayList2 = null;
        }
        // Each reader becomes a NoticeReceiver wrapping a Member that carries only the member id
        // and nickname; read entries pass true as the fourth NoticeReceiver argument.
        List<NoticeReceiverResponse> readList = teacherNoticeDetailResponse.getReadList();
        if (readList != null) {
            List<NoticeReceiverResponse> list3 = readList;
            ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
            for (NoticeReceiverResponse noticeReceiverResponse : list3) {
                String memberId = noticeReceiverResponse.getMemberId();
                String str3 = memberId == null ? "" : memberId;
                String nickName = noticeReceiverResponse.getNickName();
                arrayList7.add(new NoticeReceiver(new Member(str3, null, null, null, nickName == null ? "" : nickName, false, 46, null), null, false, true, 6, null));
            }
            arrayList3 = arrayList7;
        } else {
            arrayList3 = null;
        }
        // Unread entries are built exactly like read ones except that the fourth argument is
        // false, which is the only thing that tells the two lists' items apart.
        List<NoticeReceiverResponse> noReadList = teacherNoticeDetailResponse.getNoReadList();
        if (noReadList != null) {
            List<NoticeReceiverResponse> list4 = noReadList;
            arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list4, 10));
            for (NoticeReceiverResponse noticeReceiverResponse2 : list4) {
                String memberId2 = noticeReceiverResponse2.getMemberId();
                String str4 = memberId2 == null ? "" : memberId2;
                String nickName2 = noticeReceiverResponse2.getNickName();
                NoticeReceiver noticeReceiver = new NoticeReceiver(new Member(str4, null, null, null, nickName2 == null ? "" : nickName2, false, 46, null), null, false, false, 6, null);
                arrayList4.add(noticeReceiver);
            }
        } else {
            arrayList4 = null;
        }
        // Arguments run in the order notice, reply count, no-reply count, question count,
        // question, reply, images, files, read list, unread list.
        return new HomeSchoolNoticeDetailData(teacherNotice, intValue, intValue2, questionCount, convertToNoticeAsk, convertToParentReply, arrayList, arrayList2, arrayList3, arrayList4);
    }

    /**
     * Id and nickname default to empty strings, while teacherId and childId pass through and may
     * be null. The avatar slot holds either an Integer drawable id or the String from fullOssUrl,
     * so consumers must accept both types; for example, an avatar of "  " yields
     * R.drawable.pic_default_avatar.
     */
    public static final HomeSchoolUser convertToHomeSchoolUser(HomeSchoolUserResponse homeSchoolUserResponse) {
        Intrinsics.checkNotNullParameter(homeSchoolUserResponse, "<this>");
        String id = homeSchoolUserResponse.getId();
        String str = id == null ? "" : id;
        String nickName = homeSchoolUserResponse.getNickName();
        String str2 = nickName == null ? "" : nickName;
        String avatar = homeSchoolUserResponse.getAvatar();
        // A missing or blank avatar falls back to the bundled default image
        return new HomeSchoolUser(str, str2, avatar == null || StringsKt.isBlank(avatar) ? Integer.valueOf(R.drawable.pic_default_avatar) : OssUtilKt.fullOssUrl(homeSchoolUserResponse.getAvatar()), homeSchoolUserResponse.getTeacherId(), homeSchoolUserResponse.getChildId());
    }

    /**
     * Id and creation time default to empty strings, but content is passed through as-is and may
     * be null.
     */
    public static final NoticeAsk convertToNoticeAsk(NoticeQuestionResponse noticeQuestionResponse) {
        List list;
        Intrinsics.checkNotNullParameter(noticeQuestionResponse, "<this>");
        String id = noticeQuestionResponse.getId();
        String str = id == null ? "" : id;
        String createTime = noticeQuestionResponse.getCreateTime();
        String str2 = createTime == null ? "" : createTime;
        HomeSchoolUserResponse ownerUser = noticeQuestionResponse.getOwnerUser();
        HomeSchoolUser convertToHomeSchoolUser = ownerUser != null ? convertToHomeSchoolUser(ownerUser) : null;
        // A missing owner becomes a HomeSchoolUser built from null arguments rather than null, so
        // NoticeAsk always receives a user object.
        if (convertToHomeSchoolUser == null) {
            convertToHomeSchoolUser = new HomeSchoolUser(null, null, null, null, null, 31, null);
        }
        String content = noticeQuestionResponse.getContent();
        String imgUrl = noticeQuestionResponse.getImgUrl();
        // A null image URL stays null instead of becoming an empty string, unlike attachment URLs.
        String fullOssUrl = imgUrl != null ? OssUtilKt.fullOssUrl(imgUrl) : null;
        boolean top = noticeQuestionResponse.getTop();
        List<NoticeQuestionReplyResponse> replyList = noticeQuestionResponse.getReplyList();
        if (replyList != null) {
            List<NoticeQuestionReplyResponse> list2 = replyList;
            list = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                list.add(convertToNoticeAskReply((NoticeQuestionReplyResponse) it.next()));
            }
        } else {
            // A null reply list becomes an empty list here, whereas the notice detail keeps null
            // lists as null.
            list = EmptyList.INSTANCE;
        }
        // Content is passed before the creation time, the reverse of the order they are read
        // above; replyCount comes straight from the response.
        return new NoticeAsk(str, content, str2, convertToHomeSchoolUser, fullOssUrl, top, noticeQuestionResponse.getReplyCount(), list);
    }

    /**
     * Converts each question in order, one output per input.
     */
    public static final List<NoticeAsk> convertToNoticeAskList(List<NoticeQuestionResponse> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<NoticeQuestionResponse> list2 = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            arrayList.add(convertToNoticeAsk((NoticeQuestionResponse) it.next()));
        }
        return arrayList;
    }

    /**
     * Mirrors convertToNoticeAsk for a single reply. Id, question id and creation time default to
     * empty strings, content passes through, and a missing owner becomes a placeholder user.
     */
    public static final NoticeAskReply convertToNoticeAskReply(NoticeQuestionReplyResponse noticeQuestionReplyResponse) {
        Intrinsics.checkNotNullParameter(noticeQuestionReplyResponse, "<this>");
        String id = noticeQuestionReplyResponse.getId();
        String str = id == null ? "" : id;
        String questionId = noticeQuestionReplyResponse.getQuestionId();
        String str2 = questionId == null ? "" : questionId;
        String createTime = noticeQuestionReplyResponse.getCreateTime();
        String str3 = createTime == null ? "" : createTime;
        HomeSchoolUserResponse ownerUser = noticeQuestionReplyResponse.getOwnerUser();
        HomeSchoolUser convertToHomeSchoolUser = ownerUser != null ? convertToHomeSchoolUser(ownerUser) : null;
        if (convertToHomeSchoolUser == null) {
            convertToHomeSchoolUser = new HomeSchoolUser(null, null, null, null, null, 31, null);
        }
        String content = noticeQuestionReplyResponse.getContent();
        String imgUrl = noticeQuestionReplyResponse.getImgUrl();
        String fullOssUrl = imgUrl != null ? OssUtilKt.fullOssUrl(imgUrl) : null;
        HomeSchoolUserResponse replyToUser = noticeQuestionReplyResponse.getReplyToUser();
        // The replied-to user, unlike the owner, stays null when absent.
        return new NoticeAskReply(str, str2, content, str3, convertToHomeSchoolUser, fullOssUrl, replyToUser != null ? convertToHomeSchoolUser(replyToUser) : null);
    }

    /**
     * Builds the viewer's reply to a notice. The author is a HomeSchoolUser holding only nickname
     * and avatar, and attachments are mapped the same way as in the notice detail.
     */
    public static final ParentReply convertToParentReply(NoticeReplyResponse noticeReplyResponse) {
        ArrayList arrayList;
        ArrayList arrayList2;
        Intrinsics.checkNotNullParameter(noticeReplyResponse, "<this>");
        String id = noticeReplyResponse.getId();
        String str = id == null ? "" : id;
        boolean readStatus = noticeReplyResponse.getReadStatus();
        boolean replyStatus = noticeReplyResponse.getReplyStatus();
        String updateTime = noticeReplyResponse.getUpdateTime();
        // The shown time prefers the update time and falls back to the creation time, which may
        // itself be null. For example, a null update time and a creation time of "t" give "t".
        String createTime = updateTime == null ? noticeReplyResponse.getCreateTime() : updateTime;
        String content = noticeReplyResponse.getContent();
        String str2 = content == null ? "" : content;
        String nickName = noticeReplyResponse.getNickName();
        String str3 = nickName == null ? "" : nickName;
        String avatar = noticeReplyResponse.getAvatar();
        // Applies the same avatar rule as convertToHomeSchoolUser to the reply's own avatar field.
        Object valueOf = avatar == null || StringsKt.isBlank(avatar) ? Integer.valueOf(R.drawable.pic_default_avatar) : OssUtilKt.fullOssUrl(noticeReplyResponse.getAvatar());
        // The first, fourth and fifth arguments are null, so only nickname and avatar are filled.
        HomeSchoolUser homeSchoolUser = new HomeSchoolUser(null, str3, valueOf, null, null, 25, null);
        List<FileInfoResponse> images = noticeReplyResponse.getImages();
        if (images != null) {
            List<FileInfoResponse> list3 = images;
            ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
            for (FileInfoResponse fileInfoResponse : list3) {
                String fullOssUrl = OssUtilKt.fullOssUrl(fileInfoResponse.getUrl());
                if (fullOssUrl == null) {
                    fullOssUrl = "";
                }
                String name = fileInfoResponse.getName();
                String str4 = name == null ? "" : name;
                String size = fileInfoResponse.getSize();
                String str5 = size == null ? "" : size;
                boolean z = fileInfoResponse.getType() == 1;
                arrayList4.add(new FileInfo(str4, str5, fullOssUrl, z, false, false, 48, null));
            }
            arrayList = arrayList4;
        } else {
            arrayList = null;
        }
        // Files reuse the images mapping, and either list stays null when the response omits it.
        List<FileInfoResponse> files = noticeReplyResponse.getFiles();
        if (files != null) {
            List<FileInfoResponse> list4 = files;
            arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list4, 10));
            for (FileInfoResponse fileInfoResponse2 : list4) {
                String fullOssUrl2 = OssUtilKt.fullOssUrl(fileInfoResponse2.getUrl());
                if (fullOssUrl2 == null) {
                    fullOssUrl2 = "";
                }
                String name2 = fileInfoResponse2.getName();
                String str6 = name2 == null ? "" : name2;
                String size2 = fileInfoResponse2.getSize();
                arrayList2.add(new FileInfo(str6, size2 == null ? "" : size2, fullOssUrl2, fileInfoResponse2.getType() == 1, false, false, 48, null));
            }
        } else {
            arrayList2 = null;
        }
        return new ParentReply(str, readStatus, replyStatus, homeSchoolUser, createTime, str2, arrayList, arrayList2);
    }

    /**
     * Converts each reply in order, one output per input.
     */
    public static final List<ParentReply> convertToParentReplyList(List<NoticeReplyResponse> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<NoticeReplyResponse> list2 = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            arrayList.add(convertToParentReply((NoticeReplyResponse) it.next()));
        }
        return arrayList;
    }
}
