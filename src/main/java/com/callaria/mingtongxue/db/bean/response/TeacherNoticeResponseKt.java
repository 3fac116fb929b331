/*
 * Converts teacher-notice responses into view models for three uses: a student's notice item
 * (TeacherNoticeData2), one parent's read/reply row (Parent), and the teacher's summary with
 * derived counts (TeacherNoticeData). Null strings become empty strings throughout. The parent row
 * holds a reply only when replyStatus is true, and that reply holds a file only when a file URL
 * exists. Each list helper maps items one to one in order.
 */
package com.callaria.mingtongxue.db.bean.response;

import com.callaria.mingtongxue.R;
import com.callaria.mingtongxue.data.FileInfo;
import com.callaria.mingtongxue.data.Member;
import com.callaria.mingtongxue.data.Parent;
import com.callaria.mingtongxue.data.TeacherNotice;
import com.callaria.mingtongxue.data.TeacherNoticeData;
import com.callaria.mingtongxue.data.TeacherNoticeData2;
import com.callaria.mingtongxue.data.TeacherNoticeReply;

import java.util.ArrayList;
import java.util.List;

public final class TeacherNoticeResponseKt {

    /**
     * StudentNoticeResponse 转 TeacherNoticeData2
     */
    public static final TeacherNoticeData2 convertToStudentNoticeData(StudentNoticeResponse response) {
        String id = response.getId();
        if (id == null) {
            id = "";
        }

        String noticeId = response.getNoticeId();
        if (noticeId == null) {
            noticeId = "";
        }

        String teacherName = response.getTeacherName();
        if (teacherName == null) {
            teacherName = "";
        }

        String title = response.getTitle();
        if (title == null) {
            title = "";
        }

        String content = response.getContent();
        if (content == null) {
            content = "";
        }

        String createTime = response.getCreateTime();
        if (createTime == null) {
            createTime = "";
        }

        // The notice text is wrapped in a TeacherNotice built from already-defaulted strings.
        // replyStatus, question and questionReadStatus pass through unchanged.
        return new TeacherNoticeData2(
                id,
                noticeId,
                teacherName,
                response.getReplyStatus(),
                new TeacherNotice(title, content, createTime),
                response.getQuestion(),
                response.getQuestionReadStatus()
        );
    }

    /**
     * Order-preserving map; an empty input gives an empty list.
     */
    public static final List<TeacherNoticeData2> convertToStudentNoticeDatas(List<StudentNoticeResponse> responses) {
        List<TeacherNoticeData2> result = new ArrayList<>(responses.size());
        for (StudentNoticeResponse response : responses) {
            result.add(convertToStudentNoticeData(response));
        }
        return result;
    }

    /**
     * TeacherNoticeReplyResponse 转 Parent
     */
    public static final Parent convertToParent(TeacherNoticeReplyResponse response) {
        String userId = response.getUserId();
        if (userId == null) {
            userId = "";
        }

        String nickname = response.getNickName();
        if (nickname == null) {
            nickname = "";
        }

        // A null or whitespace-only avatar becomes the Integer resource id of the default
        // drawable; otherwise the raw avatar string is used as is. This field therefore holds
        // either an Integer or a String, which is why it is typed Object.
        Object avatarSource = (response.getAvatar() == null || kotlin.text.StringsKt.isBlank(response.getAvatar()))
                ? Integer.valueOf(R.drawable.pic_default_avatar)
                : response.getAvatar();

        // Only userId, avatar and nickname come from the response; the other Member arguments are
        // literal nulls, false and 38.
        Member member = new Member(
                userId,
                null,
                null,
                avatarSource,
                nickname,
                false,
                38,
                null
        );

        TeacherNoticeReply reply = null;
        // The reply is built only for a parent who replied; for others Parent gets a null reply
        // even if content fields are present.
        if (response.getReplyStatus()) {
            String content = response.getContent();
            if (content == null) {
                content = "";
            }
            String imgUrl = response.getImgUrl();
            String updateTime = response.getUpdateTime();
            if (updateTime == null) {
                updateTime = "";
            }
            FileInfo fileInfo = null;
            // A file is attached only when fileUrl is non-null. A missing name or size then
            // becomes an empty string, but a missing URL drops the file entirely.
            if (response.getFileUrl() != null) {
                String fileName = response.getFileName();
                if (fileName == null) {
                    fileName = "";
                }
                String fileSize = response.getFileSize();
                if (fileSize == null) {
                    fileSize = "";
                }
                // The three false flags, 56 and the trailing null are literals, not values read
                // from the response.
                fileInfo = new FileInfo(
                        fileName,
                        fileSize,
                        response.getFileUrl(),
                        false,
                        false,
                        false,
                        56,
                        null
                );
            }
            // imgUrl is passed raw and may be null; it is not expanded with an OSS prefix here.
            reply = new TeacherNoticeReply(content, imgUrl, fileInfo, updateTime);
        }

        // replyStatus is passed alongside the reply built from it, so a true status always comes
        // with a non-null reply and a false one with null.
        return new Parent(
                member,
                reply,
                false,
                response.getReadStatus(),
                response.getReplyStatus(),
                4,
                null
        );
    }

    /**
     * List 转换
     */
    public static final List<Parent> convertToParents(List<TeacherNoticeReplyResponse> responses) {
        List<Parent> result = new ArrayList<>(responses.size());
        for (TeacherNoticeReplyResponse response : responses) {
            result.add(convertToParent(response));
        }
        return result;
    }

    /**
     * TeacherNoticeResponse 转 TeacherNoticeData
     */
    public static final TeacherNoticeData convertToTeacherNoticeData(TeacherNoticeResponse response) {
        String id = response.getId();
        if (id == null) {
            id = "";
        }

        String title = response.getTitle();
        if (title == null) {
            title = "";
        }

        String content = response.getContent();
        if (content == null) {
            content = "";
        }

        String createTime = response.getCreateTime();
        if (createTime == null) {
            createTime = "";
        }

        // Worked example with readCount 10, noReadCount 5 and replyCount 4: totalCount 15,
        // otherCount 10, readCount variable 5 (taken from noReadCount), staffCount 6, unreplyCount
        // 11. Integer subtraction can go negative if replyCount exceeds readCount.
        int totalCount = (response.getReadCount() + response.getNoReadCount());
        int otherCount = response.getReadCount();
        int replyCount = response.getReplyCount();
        int readCount = response.getNoReadCount();
        int staffCount = response.getReadCount() - response.getReplyCount();
        int unreplyCount = response.getReadCount() + response.getNoReadCount() - response.getReplyCount();

        // Positional call: unreplyCount is passed before staffCount, the reverse of their
        // declaration order above. The 0, null, 2052 and trailing null are literals.
        return new TeacherNoticeData(
                id,
                new TeacherNotice(title, content, createTime),
                0,
                totalCount,
                otherCount,
                replyCount,
                readCount,
                unreplyCount,
                staffCount,
                response.getQuestion(),
                response.getQuestionReadStatus(),
                null,
                2052,
                null
        );
    }

    /**
     * One TeacherNoticeData per response, in input order.
     */
    public static final List<TeacherNoticeData> convertToTeacherNoticeDatas(List<TeacherNoticeResponse> responses) {
        List<TeacherNoticeData> result = new ArrayList<>(responses.size());
        for (TeacherNoticeResponse response : responses) {
            result.add(convertToTeacherNoticeData(response));
        }
        return result;
    }
}
