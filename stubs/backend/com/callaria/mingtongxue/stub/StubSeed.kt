// Part of the stand-in backend for local runs and tests (not the real server): the data every new
// State starts with, in its plainest form. The constants are for tests and people to sign in with.
package com.callaria.mingtongxue.stub

object StubSeed {
    const val SCHOOL_ID = "s1"
    const val SCHOOL_NAME = "明德实验小学"
    const val GRADE3_ID = "g3"
    const val GRADE4_ID = "g4"

    /** The teacher is the lord (head teacher, 班主任) of CLASS_3_1 and a subject teacher of CLASS_3_2. */
    const val CLASS_3_1_ID = "k31"
    const val CLASS_3_2_ID = "k32"
    const val CLASS_4_1_ID = "k41"
    const val LORD_CLASS_ID = CLASS_3_1_ID
    const val SUBJECT_CLASS_ID = CLASS_3_2_ID

    const val TEACHER_USER_ID = "u1"
    const val TEACHER_ID = "t1"
    const val TEACHER_PHONE = "13800000001"
    const val TEACHER_PASSWORD = "teacher123"
    const val TEACHER_NAME = "王丽"

    /** A parent who is already the lord of BOUND_CHILD (a member's access request goes to this parent). */
    const val PARENT_USER_ID = "u2"
    const val PARENT_PHONE = "13900000001"
    const val PARENT_PASSWORD = "parent123"
    const val PARENT_NICKNAME = "明明爸爸"

    /** Students: BOUND_CHILD belongs to the parent above; the others wait for a parent to bind them. */
    const val BOUND_CHILD_ID = "c1"
    const val BOUND_STUDENT_ID = "S3101"
    const val BOUND_STUDENT_NAME = "李明明"
    const val BOUND_CHILD_POINTS = 120
    const val FREE_CHILD_ID = "c2"
    const val FREE_STUDENT_ID = "S3102"
    const val FREE_STUDENT_NAME = "张小红"

    const val APP_VERSION_CODE = 23

    fun seed(s: State) {
        val now = s.nowText()
        s.schools[SCHOOL_ID] = School(SCHOOL_ID, SCHOOL_NAME)
        listOf(Grade(GRADE3_ID, SCHOOL_ID, "三年级"), Grade(GRADE4_ID, SCHOOL_ID, "四年级")).forEach { s.grades[it.id] = it }
        listOf(
            SchoolClass(CLASS_3_1_ID, GRADE3_ID, SCHOOL_ID, "三年级1班", standard = true),
            SchoolClass(CLASS_3_2_ID, GRADE3_ID, SCHOOL_ID, "三年级2班", standard = false),
            SchoolClass(CLASS_4_1_ID, GRADE4_ID, SCHOOL_ID, "四年级1班", standard = false),
        ).forEach { s.classes[it.id] = it }

        val teacher = User(TEACHER_USER_ID, TEACHER_PHONE, s.hash(TEACHER_PASSWORD), TEACHER_NAME, now)
        teacher.teacherId = TEACHER_ID
        teacher.realName = TEACHER_NAME
        teacher.sex = 2
        s.users[teacher.id] = teacher
        s.teachers[TEACHER_ID] = Teacher(TEACHER_ID, TEACHER_USER_ID, TEACHER_NAME, SCHOOL_ID)
        s.teacherClasses += TeacherClass(TEACHER_ID, CLASS_3_1_ID, 1)
        s.teacherClasses += TeacherClass(TEACHER_ID, CLASS_3_2_ID, 2)

        listOf(
            Child(BOUND_CHILD_ID, BOUND_STUDENT_ID, BOUND_STUDENT_NAME, "2015-03-12", 1, CLASS_3_1_ID),
            Child(FREE_CHILD_ID, FREE_STUDENT_ID, FREE_STUDENT_NAME, "2015-06-08", 2, CLASS_3_1_ID),
            Child("c3", "S3103", "王小华", "2015-09-20", 1, CLASS_3_1_ID),
            Child("c4", "S3201", "赵小刚", "2015-01-15", 1, CLASS_3_2_ID),
            Child("c5", "S3202", "陈美美", "2015-11-02", 2, CLASS_3_2_ID),
            Child("c6", "S4101", "刘强", "2014-04-30", 1, CLASS_4_1_ID),
        ).forEach { s.children[it.id] = it }

        val parent = User(PARENT_USER_ID, PARENT_PHONE, s.hash(PARENT_PASSWORD), PARENT_NICKNAME, now)
        parent.bindTime = now
        s.users[parent.id] = parent
        val bound = s.children.getValue(BOUND_CHILD_ID)
        bound.guardian = Member("m1", PARENT_USER_ID, PARENT_PHONE, "爸爸")

        seedGrowth(s, now)
        bound.curScore = BOUND_CHILD_POINTS
        bound.totalScore = BOUND_CHILD_POINTS
        s.growth.records += PointRecord(s.newId("pr"), bound.id, 1, "新学期奖励积分", BOUND_CHILD_POINTS, now)
        seedContent(s, now)
        s.inbox.versions += AppVersion("v1", 1, "", "1.0.23", APP_VERSION_CODE, "当前版本", false, 0, now)
        s.vip.groups += VipGroup("vg1", "明同学会员", now, listOf(
            VipPrice("vp1", "月卡", 30f, 45f, 1, now),
            VipPrice("vp3", "季卡", 80f, 135f, 3, now),
            VipPrice("vp12", "年卡", 298f, 540f, 12, now),
        ))
    }

    private fun seedGrowth(s: State, now: String) {
        val g = s.growth
        listOf(
            TaskDef(Tasks.FACE_PHOTO, "上传人脸照片", 10, 1),
            TaskDef(Tasks.OPTOMETRY, "录入验光数据", 10, 2),
            TaskDef(Tasks.EYE_TRAINING, "完成视能训练知识测试", 5, 3),
            TaskDef(Tasks.EYE_TRAINING_FULL, "视能训练知识测试满分", 5, 4),
            TaskDef(Tasks.EYE_PROTECTION, "完成护眼知识测试", 5, 5),
            TaskDef(Tasks.EYE_PROTECTION_FULL, "护眼知识测试满分", 5, 6),
        ).forEach { g.tasks[it.taskId] = it }
        g.ranks += listOf(
            Rank(1, "护眼新星", 0, 99, ""), Rank(2, "护眼达人", 100, 299, ""), Rank(3, "护眼卫士", 300, 599, ""),
            Rank(4, "护眼大师", 600, 999, ""), Rank(5, "护眼王者", 1000, 999999, ""),
        )
        g.merchants["mc1"] = Merchant("mc1", "明亮眼镜店", "", "北京市海淀区", "学院路1号", "01062000000", 800, "09:00", "21:00")
        listOf(
            Prize("pz1", "mc1", "护眼贴纸", "", 50, "可爱的护眼主题贴纸一套"),
            Prize("pz2", "mc1", "儿童太阳镜", "", 150, "防紫外线儿童太阳镜一副"),
            Prize("pz3", "mc1", "护眼台灯", "", 300, "无频闪护眼台灯一台"),
        ).forEach { g.prizes[it.id] = it }
        g.schedule += listOf(
            ScheduleItem(10, "08:00", "上午上课"), ScheduleItem(11, "11:50", "上午放学"),
            ScheduleItem(12, "14:00", "下午上课"), ScheduleItem(13, "16:30", "下午放学"),
        )
    }

    private fun seedContent(s: State, now: String) {
        val c = s.content
        c.articles += listOf(
            Article("a1", 1, "每天户外活动两小时", "户外的自然光能促进眼睛多巴胺分泌，延缓眼轴增长。\n建议孩子每天在户外活动两小时以上。", "明同学", true, now),
            Article("a2", 1, "20-20-20护眼法则", "每看近处20分钟，就看20英尺（约6米）以外的地方20秒。\n这样可以让睫状肌得到放松。", "明同学", false, now),
            Article("a3", 2, "正确的读写姿势", "读写时做到一拳、一尺、一寸。\n胸口离桌一拳，眼睛离书一尺，手指离笔尖一寸。", "明同学", true, now),
            Article("a4", 2, "屏幕时间怎么管", "小学生每天使用电子屏幕的累计时间最好不超过一小时。\n每次使用不超过15分钟。", "明同学", false, now),
            Article("a5", 3, "近视了怎么办", "发现孩子视力下降，应尽快到正规医院进行散瞳验光。\n不要自行给孩子配镜。", "明同学", true, now),
            Article("a6", 3, "认识角膜塑形镜", "角膜塑形镜（OK镜）夜间佩戴，可以延缓近视加深。\n需在医生指导下验配并定期复查。", "明同学", false, now),
        )
        c.banners += listOf(
            Banner("b1", "开学护眼季", "", "", now),
            Banner("b2", "科学防控近视", "", "", now),
        )
        c.keywords += listOf("近视", "眼保健操", "坐姿", "户外活动").map { Keyword(s.newId("kw"), it, now) }
        c.videos += listOf(
            EyeVideo("e1", 1, "第五套眼保健操", "media/eye/exercise-5.mp4", "05:00", "全国中小学生第五套眼保健操", "每天两次", "缓解视疲劳", now),
            EyeVideo("e2", 1, "晶状体调节操", "media/eye/lens.mp4", "03:00", "远近交替注视，锻炼调节能力", "每天一次", "放松睫状肌", now),
            EyeVideo("e3", 4, "如何使用明同学", "media/teach/guide.mp4", "02:30", "绑定孩子、查看数据与家校沟通", "首次使用", "", now),
        )
        val yesNo = listOf("A" to "对", "B" to "错")
        c.questions += listOf(
            Question("q11", 1, 1, "看近处时眼睛的睫状肌处于收缩状态。", 20, yesNo, listOf("A")),
            Question("q12", 1, 1, "远近交替注视可以锻炼眼睛的调节能力。", 20, yesNo, listOf("A")),
            Question("q13", 1, 1, "视能训练应该在疲劳时连续做一小时以上。", 20, yesNo, listOf("B")),
            Question("q14", 1, 2, "下列哪些属于视能训练？", 20, listOf("A" to "晶状体调节操", "B" to "远眺", "C" to "连续玩手机"), listOf("A", "B")),
            Question("q15", 1, 1, "做眼保健操前应先洗手。", 20, yesNo, listOf("A")),
            Question("q21", 2, 1, "每天户外活动两小时有助于预防近视。", 20, yesNo, listOf("A")),
            Question("q22", 2, 1, "读写时眼睛离书本的距离应为多少？", 20, listOf("A" to "一拳", "B" to "一尺", "C" to "一寸"), listOf("B")),
            Question("q23", 2, 1, "在昏暗的灯光下看书不会伤害眼睛。", 20, yesNo, listOf("B")),
            Question("q24", 2, 2, "下列哪些是好的用眼习惯？", 20, listOf("A" to "躺着看书", "B" to "20-20-20法则", "C" to "定期检查视力"), listOf("B", "C")),
            Question("q25", 2, 1, "发现视力下降后可以直接去眼镜店配镜。", 20, yesNo, listOf("B")),
        )
    }
}
