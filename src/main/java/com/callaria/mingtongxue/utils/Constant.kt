package com.callaria.mingtongxue.utils

object Constant {
    /**
     * 家长称呼
     */
    val parentTitles = listOf("爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他")

    /**
     * Titles that get the female default avatar.
     */
    val parentFemaleTitles = listOf("妈妈", "奶奶", "外婆")

    /**
     * 佩戴眼镜情况; glassesType 1..4 is the index plus one.
     */
    val glassTitles = listOf("不戴眼镜", "近视眼镜", "远视眼镜", "散光眼镜")

    /**
     * 是否佩戴角膜塑形镜(OK镜); wearsOkGlasses 0 or 1 is the index.
     */
    val okGlassTitles = listOf("否", "是")

    val EMOJIS = listOf(
        "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆",
        "😉", "😊", "😋", "😎", "😍", "😘", "🥰", "😗",
        "🙂", "🤗", "🤩", "🤔", "🤨", "😐", "😑", "😶",
        "🙄", "😏", "😣", "😥", "😮", "🤐", "😯", "😪",
        "😫", "🥱", "😴", "😌", "😛", "😜", "😝", "🤤",
        "😒", "😓", "😔", "😕", "🙃", "🤑", "😲", "🙁",
        "😖", "😞", "😟", "😤", "😢", "😭", "😦", "😧",
        "👍", "👏", "🙏", "💪", "🌹", "❤️", "🎉", "💯",
    )
}
