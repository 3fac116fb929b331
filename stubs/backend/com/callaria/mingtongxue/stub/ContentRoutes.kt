// Part of the stand-in backend for local runs and tests (not the real server): the home page,
// articles (lists, search, reads, the HTML preview page), eye-exercise and teaching videos and the
// eye knowledge tests.
package com.callaria.mingtongxue.stub

class Article(val id: String, val section: Int, val title: String, val content: String, val authorName: String,
              val recommend: Boolean, val createTime: String, val imgUrl: String = "") {
    var readCount = 0
    var likeCount = 0
    var sharedCount = 0
    var commentCount = 0
    var collectedCount = 0
}

class Banner(val id: String, val title: String, val address: String, val img: String, val createTime: String)
class Keyword(val id: String, val name: String, val createTime: String) {
    var count = 0
}

/** type 1 = eye exercise, 3 = amblyopia training, 4 = teaching video (EyeExercise); video is a full URL or a path on this server. */
class EyeVideo(val id: String, val type: Int, val name: String, val video: String, val duration: String, val synopsis: String,
               val frequency: String, val effect: String, val createTime: String, val rate: Float = 4.8f, val imgUrl: String = "") {
    var watchCount = 0
}

/** kind 1 = eye training, 2 = eye protection; type 1 single choice, 2 multiple choice; options are value to text. */
class Question(val id: String, val kind: Int, val type: Int, val title: String, val score: Int, val options: List<Pair<String, String>>, val answers: List<String>)

class ContentState {
    val articles = mutableListOf<Article>()
    val banners = mutableListOf<Banner>()
    val keywords = mutableListOf<Keyword>()
    val videos = mutableListOf<EyeVideo>()
    val questions = mutableListOf<Question>()
}

val State.content: ContentState get() = part { ContentState() }

const val QUESTIONS_PER_TEST = 5

private fun articleJson(a: Article) = linkedMapOf(
    "id" to a.id, "title" to a.title, "content" to a.content, "imgUrl" to a.imgUrl, "likeCount" to a.likeCount,
    "readCount" to a.readCount, "sharedCount" to a.sharedCount, "commentCount" to a.commentCount,
    "collectedCount" to a.collectedCount, "createTime" to a.createTime, "recommend" to if (a.recommend) 1 else 0,
    "authorName" to a.authorName, "avatar" to null, "collectId" to null,
)

private fun videoJson(v: EyeVideo, base: String) = linkedMapOf(
    "id" to v.id, "video" to if (v.video.startsWith("http")) v.video else base + v.video, "imgUrl" to v.imgUrl.ifBlank { null },
    "duration" to v.duration, "createTime" to v.createTime, "name" to v.name, "remark" to "", "watchCount" to v.watchCount,
    "synopsis" to v.synopsis, "frequency" to v.frequency, "rate" to v.rate, "effect" to v.effect, "type" to v.type,
)

/** Recommended first, then the most read, then the newest. */
private fun List<Article>.ranked() = sortedWith(compareByDescending<Article> { it.recommend }.thenByDescending { it.readCount }.thenByDescending { it.createTime })

private fun escapeHtml(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

fun StubServer.contentRoutes() {
    get("app/home", Auth.VISITOR) { _ ->
        val a = state.content.articles
        ok(linkedMapOf(
            "hot1" to a.filter { it.section == 1 }.ranked().take(4).map(::articleJson),
            "hot2" to a.filter { it.section == 2 }.ranked().take(4).map(::articleJson),
            "hot3" to a.filter { it.section == 3 }.ranked().take(4).map(::articleJson),
            "banner" to state.content.banners.map {
                linkedMapOf("id" to it.id, "bannerTitle" to it.title, "address" to it.address, "bannerImg" to it.img, "createTime" to it.createTime)
            },
        ), "查询成功")
    }
    get("app/article/getXmArticlePage") { c ->
        val section = c.query("section")?.toIntOrNull()
        page(c, state.content.articles.filter { section == null || it.section == section }.ranked(), ::articleJson)
    }
    get("app/article/getAppXmArticlePage") { c -> page(c, state.content.articles.sortedByDescending { it.createTime }, ::articleJson) }
    get("app/search") { c ->
        val word = c.q("name").trim()
        val kw = state.content.keywords.firstOrNull { it.name == word }
            ?: Keyword(state.newId("kw"), word, state.nowText()).also { state.content.keywords += it }
        kw.count++
        page(c, state.content.articles.filter { it.title.contains(word, true) || it.content.contains(word, true) }.ranked(), ::articleJson)
    }
    get("app/search/xmSearchKeyword/getAll") { _ ->
        ok(state.content.keywords.sortedByDescending { it.count }.take(10).map {
            linkedMapOf("id" to it.id, "name" to it.name, "createTime" to it.createTime)
        }, "查询成功")
    }
    post("app/browse/add") { c ->
        val b = c.json()
        val id = b.req("detailId")
        when (b.int("type")) {
            1 -> state.content.articles.firstOrNull { it.id == id }.orFail("文章不存在").readCount++
            7 -> state.content.videos.firstOrNull { it.id == id }.orFail("视频不存在").watchCount++
            else -> throw ApiError(400, "不支持的类型")
        }
        ok(null, "操作成功")
    }
    get("app/article/appPreview", Auth.NONE) { c ->
        val a = state.content.articles.firstOrNull { it.id == c.query("id") }
        if (a == null) html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>文章不存在</title></head><body><p>文章不存在</p></body></html>")
        else html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
            "<title>${escapeHtml(a.title)}</title></head><body><h1>${escapeHtml(a.title)}</h1><p class=\"meta\">${escapeHtml(a.authorName)} ${a.createTime}</p>" +
            a.content.split("\n").filter { it.isNotBlank() }.joinToString("") { "<p>${escapeHtml(it)}</p>" } + "</body></html>")
    }
    get("xm/eyeExerciseVideo/getEyeExerciseAndCount", Auth.VISITOR) { c -> ok(state.content.videos.filter { it.type == 1 }.map { videoJson(it, c.baseUrl) }, "查询成功") }
    get("app/getTeachVideo") { c -> ok(state.content.videos.filter { it.type == 4 }.map { videoJson(it, c.baseUrl) }, "查询成功") }
    post("xm/eyeExerciseVideo/addWatchTime") { c ->
        c.user.watchTime++
        ok(null, "操作成功")
    }
    get("app/testQuestions/generate") { c ->
        val kind = c.qInt("kind", 1)
        val picked = state.content.questions.filter { it.kind == kind }.shuffled(state.random).take(QUESTIONS_PER_TEST)
        need(picked.isNotEmpty(), "暂无题目")
        ok(picked.map { q ->
            linkedMapOf("id" to q.id, "type" to q.type, "title" to q.title, "score" to q.score,
                "contentJson" to q.options.map { linkedMapOf("name" to it.second, "value" to it.first) }, "answerJson" to q.answers)
        }, "查询成功")
    }
}
