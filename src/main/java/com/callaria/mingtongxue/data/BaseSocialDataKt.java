/*
 * Integer codes for content sections: a deleted detail (0), knowledge (1) and post (2).
 */
package com.callaria.mingtongxue.data;

public final class BaseSocialDataKt {

    /**
     * 帖子详情、文章详情已删除
     */
    public static final int SECTION_DELETED = 0;

    /**
     * 知识
     */
    public static final int SECTION_KNOWLEDGE = 1;

    /**
     * 帖子
     */
    public static final int SECTION_POST = 2;

}
