/*
 * Pairs each empty-state variant with the mipmap resource id of its image.
 */
package com.callaria.mingtongxue.ui.views

import com.callaria.mingtongxue.R

/**
 * Because the class is sealed, a when over these objects needs no else branch.
 */
sealed class EmptyImage (val resId: Int) {
    data object EmptyZuoye: EmptyImage(R.mipmap.pic_simple_zuoye)
    data object EmptyXiaoxi: EmptyImage(R.mipmap.pic_simple_xiaoxi)
    data object EmptyDianping: EmptyImage(R.mipmap.pic_simple_dianping)
    data object EmptyQingjia: EmptyImage(R.mipmap.pic_simple_qingjia)
    data object EmptyShezhi: EmptyImage(R.mipmap.pic_simple_shezhi)
}
