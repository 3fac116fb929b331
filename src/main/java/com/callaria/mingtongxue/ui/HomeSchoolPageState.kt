package com.callaria.mingtongxue.ui

/**
 * The home-school entries of the home page: the first five are the teacher's, the rest the
 * parent's.
 */
enum class HomeSchoolPageState {
    Kaoqin, Tongzhi, Zuoye, Hujiao, TeacherDianping, Qingjia, Xiaoxi, Dianping, Jihua
}
