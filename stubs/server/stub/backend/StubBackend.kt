package stub.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * Stand-in for the app's backend (ApiService and ApiServiceUpload), which can't be had here: a
 * small HTTP server on 127.0.0.1 that computes its answers from the requests. It makes a captcha
 * per check key, checks accounts by user name and password, issues tokens that expire, keeps the
 * people-type list, the unit's people and the people to sample, stores uploads, and reads an
 * ID card's fields from the QR code on its photo (no served package reads a card itself).
 * Run: StubBackend [port]; the app finds it through the system property sd.server.url.
 */
class StubBackend(port: Int = 0) {

    /** User name to password. */
    val accounts = ConcurrentHashMap(mapOf("admin" to "123456"))

    val peopleTypes = JsonParser().parse(
        """[{"categoryCode":"16","categoryName":"全员核酸","zddqCat":"1","zddqType":"1"},
           {"categoryCode":"3","categoryName":"重点人群","zddqCat":"2","zddqType":"3"}]"""
    ).asJsonArray

    val deptPeople = JsonParser().parse(
        """[{"name":"张三","cardType":"1","cardNo":"370102199001011234","phone":"13800000001"},
           {"name":"李四","cardType":"1","cardNo":"370102198502023456","phone":"13800000002"}]"""
    ).asJsonArray

    val toSamplePeople = JsonParser().parse(
        """[{"name":"王五","cardType":"1","cardNo":"370102197003035678","phone":"13800000003","address":"历下区"},
           {"name":"赵六","cardType":"2","cardNo":"E12345678","phone":"13800000004","address":"市中区"},
           {"name":"王小明","cardType":"1","cardNo":"370102200104047890","phone":"13800000005","address":"槐荫区"}]"""
    ).asJsonArray

    /** Tubes uploaded, by tube number, with the package they came in. */
    val uploaded = ConcurrentHashMap<String, JsonObject>()

    /** While set, the people lists are refused with this message. */
    @Volatile
    var listRefusal: String? = null

    private val captchas = ConcurrentHashMap<Long, String>()
    private val tokens = ConcurrentHashMap<String, Long>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun captchaFor(checkKey: Long): String? = captchas[checkKey]

    /** Every token issued so far is no longer valid. */
    fun expireTokens() = tokens.replaceAll { _, _ -> 0L }

    fun start() = apply {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, fail(500, e.message ?: e.toString()))
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        when {
            path.startsWith("/sys/randomImage/") -> reply(exchange, 200, ok(captcha(path.substringAfterLast('/').toLong())))
            path == "/sys/login" -> reply(exchange, 200, login(JsonParser().parse(body).asJsonObject))
            !validToken(exchange.requestHeaders.getFirst("X-Access-Token")) ->
                reply(exchange, 401, fail(401, "Token失效，请重新登录"))
            path == "/sample/peopleType/list" -> reply(exchange, 200, ok(peopleTypes))
            path == "/sample/deptPeople/list" -> reply(exchange, 200, page(deptPeople))
            path == "/sample/toSamplePeople/list" -> reply(exchange, 200, page(toSamplePeople))
            path == "/sample/idCard/ocr" -> reply(exchange, 200, idCard(JsonParser().parse(body).asJsonObject))
            path == "/sample/upload" -> reply(exchange, 200, upload(exchange.requestURI.query, JsonParser().parse(body).asJsonArray))
            else -> reply(exchange, 404, fail(404, "没有该接口: $path"))
        }
    }

    /** A new 4-letter captcha for the key, as a PNG data URL. */
    private fun captcha(checkKey: Long): String {
        val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val text = (1..4).map { letters.random() }.joinToString("")
        captchas[checkKey] = text
        val image = BufferedImage(105, 35, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE
            fillRect(0, 0, 105, 35)
            color = Color(0x1E88E5)
            font = Font(Font.SANS_SERIF, Font.BOLD, 24)
            drawString(text, 14, 27)
            dispose()
        }
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png)
    }

    private fun login(request: JsonObject): JsonObject {
        val username = request.get("username")?.asString.orEmpty()
        val expected = captchas[request.get("checkKey")?.asLong ?: 0L]
        if (expected == null || !expected.equals(request.get("captcha")?.asString, ignoreCase = true)) {
            return fail(500, "验证码错误")
        }
        if (accounts[username] == null || accounts[username] != request.get("password")?.asString) {
            return fail(500, "用户名或密码错误")
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = System.currentTimeMillis() + TOKEN_LIFETIME_MS
        val user = JsonObject().apply {
            addProperty("uuid", UUID.nameUUIDFromBytes(username.toByteArray()).toString())
            addProperty("username", username)
            addProperty("realname", "采样员$username")
            addProperty("orgCode", "A01")
        }
        return ok(JsonObject().apply { addProperty("token", token); add("userInfo", user) })
    }

    private fun validToken(token: String?) = token != null && (tokens[token] ?: 0L) > System.currentTimeMillis()

    private fun page(records: JsonArray): JsonObject {
        listRefusal?.let { return fail(500, it) }
        return ok(JsonObject().apply { add("records", records); addProperty("total", records.size()) })
    }

    /** The fields "name|number|address" of the QR code on the card's photo. */
    private fun idCard(request: JsonObject): JsonObject {
        val image = ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(request.get("image").asString)))
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val fields = try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels))))
                .text.split('|')
        } catch (e: Exception) {
            emptyList()
        }
        return JsonObject().apply {
            addProperty("success", fields.size == 3)
            if (fields.size == 3) {
                addProperty("name", fields[0]); addProperty("num", fields[1]); addProperty("address", fields[2])
            }
        }
    }

    /** Stores a package of samples; a tube already uploaded or a sample without people refuses it whole. */
    private fun upload(query: String?, samples: JsonArray): JsonObject {
        val packageNo = query?.split('&')?.firstOrNull { it.startsWith("uploadUuid=") }?.substringAfter('=')
        val tubes = samples.map { it.asJsonObject }
        val refusal = when {
            packageNo.isNullOrEmpty() -> "缺少上传凭证"
            tubes.isEmpty() -> "没有要上传的样本"
            else -> tubes.firstOrNull { uploaded.containsKey(it.get("sampleTube").asString) }
                ?.let { "样本编号已上传: " + it.get("sampleTube").asString }
                ?: tubes.firstOrNull { (it.get("people") as? JsonArray)?.size() ?: 0 == 0 }
                    ?.let { "样本没有采样人员: " + it.get("sampleTube").asString }
        }
        if (refusal != null) {
            return JsonObject().apply { addProperty("success", false); addProperty("code", 500); addProperty("msg", refusal) }
        }
        tubes.forEach { uploaded[it.get("sampleTube").asString] = it.deepCopy().apply { addProperty("packageNo", packageNo) } }
        return JsonObject().apply { addProperty("success", true); addProperty("code", 200); addProperty("msg", "上传成功") }
    }

    private fun ok(result: JsonElement) = JsonObject().apply {
        addProperty("success", true); addProperty("code", 200); addProperty("message", "操作成功"); add("result", result)
    }

    private fun ok(result: String) = ok(gson.toJsonTree(result))

    private fun fail(code: Int, message: String) = JsonObject().apply {
        addProperty("success", false); addProperty("code", code); addProperty("message", message)
    }

    private fun reply(exchange: HttpExchange, status: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val TOKEN_LIFETIME_MS = 8 * 60 * 60 * 1000L

        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StubBackend(args.firstOrNull()?.toInt() ?: 8090).start()
            println("Stand-in backend on ${backend.url}; accounts: ${backend.accounts.keys}")
        }
    }
}
