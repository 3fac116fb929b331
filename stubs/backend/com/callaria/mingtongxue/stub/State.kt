// Part of the stand-in backend for local runs and tests (not the real server): the in-memory state.
// Every route reads and changes this, under its lock. Another area keeps its own data in a class of
// its own file and reaches it through part(): `val State.school get() = part { SchoolState() }`.
package com.callaria.mingtongxue.stub

import java.security.MessageDigest
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Random
import java.util.UUID

val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

class User(val id: String, var phone: String, var passwordHash: String, var nickName: String, val createTime: String) {
    var sex = 1
    var avatar = ""
    var teacherId: String? = null
    var realName: String? = null
    var clientId = ""
    var clientType = 0
    var official = 0
    var watchTime = 0
    var vipTypeId: String? = null
    var vipExpireTime: String? = null
    var bindTime: String? = null
    val isTeacher: Boolean get() = !teacherId.isNullOrBlank()
}

class School(val id: String, val name: String)
class Grade(val id: String, val schoolId: String, val name: String)

/** standard: the class has the school's devices (trends, bracelet). */
class SchoolClass(val id: String, val gradeId: String, val schoolId: String, val name: String, val standard: Boolean)
class Teacher(val id: String, val userId: String, val realName: String, val schoolId: String)

/** type 1 = the class's lord (head teacher, 班主任), 2 = a subject teacher. */
class TeacherClass(val teacherId: String, val classId: String, val type: Int)

/** A child's guardian (lord) or family member; userId stays blank until that phone has an account. */
class Member(val id: String, var userId: String, var phone: String, var nickName: String)

/** A student on the school roster; once bound, the child of a family. */
class Child(val id: String, val studentId: String, val name: String, val birthday: String, val gender: Int, val classId: String) {
    var guardian: Member? = null
    val members = mutableListOf<Member>()
    var avatar = ""
    var facePic = ""
    var glassesType = -1
    var wearsOkGlasses = -1
    var subscribeHomework = false
    var braceletMac = ""
    var battery = -1
    var curScore = 0
    var totalScore = 0
    var shellNum = 0
    var star = false
    val bound: Boolean get() = guardian != null
    fun isLord(u: User) = guardian?.userId == u.id
    fun memberOf(u: User) = members.firstOrNull { it.userId == u.id }
    fun sees(u: User) = isLord(u) || memberOf(u) != null

    /** The users of this family: the lord first, then the members with an account. */
    fun familyIds(): List<String> = (listOfNotNull(guardian) + members).map { it.userId }.filter { it.isNotBlank() }

    fun unbind() {
        guardian = null
        members.clear()
        avatar = ""
        facePic = ""
        braceletMac = ""
    }
}

/** A message in the user's message centre; its type is one of the app's message codes (e.g. 33111). */
class SystemNotice(
    val id: String, val userId: String, val type: Int, val title: String, val content: String,
    val detailId: String, val child: Child?, val classId: String?, val createTime: String,
) {
    var read = false
    var attendanceTime: String? = null
}

class State {
    var clock: Clock = Clock.systemDefaultZone()
    var random = Random()
    private var counter = 1000

    val users = LinkedHashMap<String, User>()
    val tokens = HashMap<String, String>()
    val sms = SmsOutbox(this)
    val objects = ObjectStorage()

    val schools = LinkedHashMap<String, School>()
    val grades = LinkedHashMap<String, Grade>()
    val classes = LinkedHashMap<String, SchoolClass>()
    val teachers = LinkedHashMap<String, Teacher>()
    val teacherClasses = mutableListOf<TeacherClass>()
    val children = LinkedHashMap<String, Child>()
    val notices = mutableListOf<SystemNotice>()

    private val parts = HashMap<Class<*>, Any>()

    init {
        StubSeed.seed(this)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> part(type: Class<T>, create: () -> T): T = parts.getOrPut(type, create) as T

    fun newId(prefix: String) = "$prefix${++counter}"
    fun now(): LocalDateTime = LocalDateTime.now(clock)
    fun nowText(): String = now().format(DATE_TIME)
    fun today(): LocalDate = now().toLocalDate()

    // Users and sessions

    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

    fun userByPhone(phone: String?): User? = users.values.firstOrNull { it.phone == phone }
    fun userByToken(token: String?): User? = token?.let { tokens[it] }?.let { users[it] }

    fun createUser(phone: String, password: String, nickName: String = "家长${phone.takeLast(4)}"): User {
        val user = User(newId("u"), phone, hash(password), nickName, nowText())
        users[user.id] = user
        // Members added by phone before this account existed now belong to it.
        children.values.forEach { c -> c.members.filter { it.userId.isBlank() && it.phone == phone }.forEach { it.userId = user.id } }
        return user
    }

    fun issueToken(user: User): String = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = user.id }
    fun revokeTokens(user: User) = tokens.values.removeIf { it == user.id }

    // School and children

    fun teacherOf(user: User): Teacher? = user.teacherId?.let { teachers[it] }
    fun classesOf(teacher: Teacher): List<TeacherClass> = teacherClasses.filter { it.teacherId == teacher.id }
    fun childrenOf(user: User): List<Child> = children.values.filter { it.sees(user) }
    fun studentsOf(classId: String): List<Child> = children.values.filter { it.classId == classId }

    /** A child by its id or its school student number. */
    fun child(idOrStudentId: String): Child? =
        children[idOrStudentId] ?: children.values.firstOrNull { it.studentId == idOrStudentId }

    /** A child the user is family of (lord or member), else 403. */
    fun childFor(user: User, idOrStudentId: String): Child {
        val c = child(idOrStudentId).orFail("学生不存在")
        need(c.sees(user), "无权查看该学生", 403)
        return c
    }

    /** A child whose lord is the user, else 403. */
    fun lordChild(user: User, idOrStudentId: String): Child {
        val c = child(idOrStudentId).orFail("学生不存在")
        need(c.isLord(user), "只有管理员可以操作", 403)
        return c
    }

    fun notify(userId: String, type: Int, title: String, content: String, detailId: String = "", child: Child? = null, classId: String? = child?.classId): SystemNotice =
        SystemNotice(newId("n"), userId, type, title, content, detailId, child, classId, nowText()).also { notices += it }

    fun notifyFamily(child: Child, type: Int, title: String, content: String, detailId: String = "") =
        child.familyIds().forEach { notify(it, type, title, content, detailId, child) }
}

inline fun <reified T : Any> State.part(noinline create: () -> T): T = part(T::class.java, create)

class Sms(val phone: String, val purpose: String, val code: String, val time: String, val sentAt: LocalDateTime) {
    var used = false
}

/** Records each code the stand-in "sends" (no SMS goes out); a test or a person reads it here. */
class SmsOutbox(private val state: State) {
    val sent = mutableListOf<Sms>()
    var echo = false
    var validMinutes = 10L

    fun send(phone: String, purpose: String, digits: Int = 6): String {
        val code = (1..digits).joinToString("") { state.random.nextInt(10).toString() }
        sent += Sms(phone, purpose, code, state.nowText(), state.now())
        if (echo) println("sms to $phone ($purpose): $code")
        return code
    }

    fun lastCode(phone: String, purpose: String? = null): String? =
        sent.lastOrNull { it.phone == phone && (purpose == null || it.purpose == purpose) }?.code

    /** True once for the newest unused code of that phone and purpose, within its validity. */
    fun verify(phone: String, purpose: String, code: String?): Boolean {
        val sms = sent.lastOrNull { it.phone == phone && it.purpose == purpose } ?: return false
        val ok = !sms.used && sms.code == code && sms.sentAt.plusMinutes(validMinutes).isAfter(state.now())
        if (ok) sms.used = true
        return ok
    }
}
