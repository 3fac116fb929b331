package com.callaria.mingtongxue.model.data;

/**
 * 板块
 */
public final class BaseSocialDataKt {

    /**
     * 知识科普
     */
    public static final int SECTION_KNOWLEDGE = 1;
}
