// STAND-IN, not a real service. One small local HTTP server (okhttp3 MockWebServer, test class path) that
// replaces every host the app talks to: the app's own server (Constants.base_url with the paths of
// api/URLHelper and webServices/URLHelper), the whats2way API (/api/...), Gemini generateContent (a
// stand-in for a model: no language model, it answers with a plain deterministic transformation of the
// prompt it is sent), Google-Drive-like file storage and the presence WebSocket.
// Users, plans, products (with their images and demo pages), support details and any active plans come from its data file
// (stubs/server/data.json); sessions, payments, whats2way instances and stored files live in memory for
// the life of the server. Payments can be verified by no bank here, so they stay pending.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

class StandInServer(private val dataFile: File) {
    /** A payment or order the app sent. No bank answers here, so it stays "pending" unless cancelled ("failed"). */
    data class Payment(val id: String, val userId: String, val planId: String, val transactionId: String,
                       val method: String, @Volatile var status: String, val createdAt: LocalDateTime)

    private class W2User(val id: String, val fullname: String, val username: String, val email: String,
                         val accessToken: String, val instanceId: String) {
        @Volatile var waStatus = "0"
        @Volatile var waName = ""
        @Volatile var savedStatus = ""
        @Volatile var webhook = ""
    }

    private class DriveFile(val id: String) {
        var name = "Untitled"
        var mimeType = "application/octet-stream"
        var parents = listOf<String>()
        var bytes = ByteArray(0)
        var modified: Instant = Instant.now()
        var seq = 0
        /**
         * Every listing and metadata response here carries all of these fields, whatever the
         * request's fields parameter asks for. Drive v3 returns only kind, id, name and mimeType
         * for a file unless fields names more.
         */
        fun meta() = mapOf("kind" to "drive#file", "id" to id, "name" to name, "mimeType" to mimeType, "parents" to parents,
            "size" to bytes.size.toString(), "modifiedTime" to rfc3339.format(modified))
    }

    /** One subscription row: a plan granted in the data file ("completed") or a payment the app sent. */
    private class Entry(val id: String, val userId: String, val planId: String, val start: LocalDate, val end: LocalDate,
                        val txn: String, val method: String, val status: String, val created: LocalDateTime) {
        fun isCurrent(today: LocalDate) = !today.isBefore(start) && !today.isAfter(end)
    }

    private class Part(val headers: Map<String, String>, val bytes: ByteArray) {
        private fun disposition(key: String) =
            Regex("(?<![a-z])$key=\"([^\"]*)\"").find(headers["content-disposition"].orEmpty())?.groupValues?.get(1)
        val name get() = disposition("name")
        val fileName get() = disposition("filename")
        val text get() = String(bytes, Charsets.UTF_8)
    }

    private class Req(val rec: RecordedRequest) {
        val method = rec.method.orEmpty()
        val path = rec.requestUrl?.encodedPath ?: rec.path.orEmpty().substringBefore('?')
        val bytes: ByteArray = rec.body.readByteArray()
        val text = String(bytes, Charsets.UTF_8)
        private val type = rec.getHeader("Content-Type").orEmpty()
        val parts = if (type.startsWith("multipart/")) multipart(bytes, type) else emptyList()
        val form: Map<String, String> = if (type.startsWith("application/x-www-form-urlencoded")) {
            text.split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
        } else parts.filter { it.fileName == null && it.name != null }.associate { it.name!! to it.text }
        fun query(name: String) = rec.requestUrl?.queryParameter(name)
        fun header(name: String) = rec.getHeader(name)
        fun param(name: String) = form[name] ?: query(name)
    }

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private lateinit var data: JsonObject
    private lateinit var base: String
    private val sessions = ConcurrentHashMap<String, String>() // session id -> user_id
    private val recorded = CopyOnWriteArrayList<Pair<String, String>>()
    private val paymentList = CopyOnWriteArrayList<Payment>()
    private val sockets = CopyOnWriteArrayList<String>()
    private val w2 = ConcurrentHashMap<String, W2User>() // whats2way users by userName (the mobile number)
    private val files = ConcurrentHashMap<String, DriveFile>()
    private val resumable = ConcurrentHashMap<String, Pair<JsonObject, String?>>() // upload id -> metadata, file id
    private val seq = AtomicInteger()
    private val web = MockWebServer()

    /** Every request as (path, body); a request without a body is recorded with its query string. */
    val requests: List<Pair<String, String>> get() = recorded.toList()

    /** The payments and orders the app sent, in order. */
    val payments: List<Payment> get() = paymentList.toList()

    /** The session tokens whose presence WebSocket is open. */
    val presence: List<String> get() = sockets.toList()

    /** Marks the whats2way instance of [mobile] as linked, as a phone scanning its QR code would. */
    fun linkWhatsapp(mobile: String, waName: String) {
        w2.getValue(mobile).apply { this.waName = waName; waStatus = "1" }
    }

    fun start(): String {
        data = JsonParser.parseString(dataFile.readText()).asJsonObject
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val r = Req(request)
                recorded += r.path to (if (r.bytes.isEmpty()) request.requestUrl?.encodedQuery.orEmpty() else r.text)
                return try {
                    route(r)
                } catch (e: Exception) {
                    fail(e.toString(), 500)
                }
            }
        }
        web.start(InetAddress.getByName("127.0.0.1"), 0)
        base = "http://127.0.0.1:${web.port}/"
        return base
    }

    fun shutdown() {
        web.shutdown()
    }

    private fun route(r: Req): MockResponse = when {
        r.header("Upgrade").equals("websocket", true) -> presenceSocket(r)
        r.path.contains(":generateContent") -> gemini(r)
        r.path.contains("/drive/v3/files") -> drive(r)
        r.path.startsWith("/api/") -> whats2way(r)
        r.path.startsWith("/products/") -> productFile(r)
        else -> when (r.path.substringAfterLast('/')) {
            "user_login.php", "user_login_new.php", "retailer_login.php" -> login(r)
            "user_data.php" -> signedIn(r) { ok("User data", "data" to userData(it!!, sessionOf(r)!!)) }
            "setting.php" -> signedIn(r) { settings(it!!, sessionOf(r)!!) }
            "api_user_subscription.php" -> signedIn(r) { subscription(r, it!!) }
            "api_plans.php" -> signedIn(r) { ok("Plans", "data" to plans()) }
            "plans.php" -> signedIn(r) {
                ok("Plans", "mdata" to mapOf("payment_details" to data.get("payment"), "plan_details" to plans().map { p ->
                    mapOf("day" to p.s("duration_days"), "plan" to p.s("plan_name"), "plan_id" to p.s("id"), "price" to p.s("price"))
                }))
            }
            "payment-option.php" -> signedIn(r) {
                val pay = data.getAsJsonObject("payment")
                // Without a QR image in the data file, the QR is one this server draws of the UPI id (upi_qr.png).
                ok("Payment options", "data" to listOf(mapOf("id" to "1", "type" to "paytm", "auth_key" to "", "status" to "1",
                    "upi" to pay.s("upi"), "qr" to pay.s("qr_code").ifEmpty { "${base}upi_qr.png?pa=${pay.s("upi")}" })))
            }
            "upi_qr.png" -> MockResponse().setHeader("Content-Type", "image/png")
                .setBody(Buffer().write(Base64.getDecoder().decode(qrPng("upi://pay?pa=${r.query("pa").orEmpty()}&cu=INR"))))
            "product_fetch.php" -> json(products())
            "get_whatsapp.php" -> ok("Support", "data" to mapOf("whatsapp_number" to data.s("support"), "website_url" to data.s("website_url")))
            "paytm-order.php", "create_order.php", "buy_plan.php", "recharge_success_request.php", "upload_tran_image.php" ->
                signedIn(r) { order(r, it!!) }
            "verify_payment.php" -> signedIn(r) {
                val txn = r.param("txnID").orEmpty()
                val used = paymentList.any { p -> p.transactionId == txn }
                json(mapOf("status" to false, "amount" to "0",
                    "message" to if (used) "Transaction ID $txn already used" else "Transaction $txn could not be verified"))
            }
            "refresh-pay-status.php" -> signedIn(r) { u ->
                val pending = entries(u!!.s("user_id")).filter { it.status == "pending" }
                ok("${pending.size} payment(s) still pending", "data" to pending.map { toMap(it) })
            }
            "cancel_trans.php" -> signedIn(r) { u ->
                val id = r.param("payment_id")
                val pay = paymentList.firstOrNull { it.id == id && it.userId == u!!.s("user_id") && it.status == "pending" }
                if (pay == null) fail("No pending payment $id") else ok("Payment $id cancelled").also { pay.status = "failed" }
            }
            "game_format.php", "live_track.php", "backup.php", "share_sheet_vendor.php", "notification_enable_disable.php" ->
                signedIn(r, optional = true) { ok("Recorded") }
            "auto_logout.php" -> signedIn(r) { sessions.remove(sessionOf(r)); ok("Logged out") }
            "addInstance.php" -> instanceOf(r)?.let {
                it.savedStatus = r.param("status").orEmpty()
                ok("Instance saved", "data" to mapOf("access_token" to it.accessToken, "id" to it.id, "instance_id" to it.instanceId,
                    "status" to it.savedStatus, "uid" to it.username))
            } ?: fail("Invalid instance_id or access_token")
            else -> fail("Not found: ${r.path}", 404)
        }
    }

    // ---- responses and data file helpers

    private fun json(body: Any?, code: Int = 200) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    /** The app's models read the text under "message" or "msg" (depending on the model), so both carry it. */
    private fun ok(message: String, vararg more: Pair<String, Any?>) =
        json(mapOf("status" to true, "message" to message, "msg" to message) + more)

    private fun fail(message: String, code: Int = 200) = json(mapOf("status" to false, "message" to message, "msg" to message), code)

    private fun JsonObject.s(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
    private fun users() = data.getAsJsonArray("users").map { it.asJsonObject }
    private fun plans() = data.getAsJsonArray("plans").map { it.asJsonObject }
    private fun plan(id: String) = plans().firstOrNull { it.s("id") == id }
    private fun days(planId: String) = plan(planId)?.s("duration_days")?.toLongOrNull() ?: 0
    private fun today() = LocalDate.now()
    private fun hex(n: Int) = (1..n).map { "0123456789abcdef".random() }.joinToString("")

    // ---- sessions and users

    private fun sessionOf(r: Req) = r.param("user_session_id") ?: r.header("user_session_id") ?: r.header("Sessionid")

    /** 401 (the app logs out) when the session sent is unknown, or when none is sent and one is needed. */
    private fun signedIn(r: Req, optional: Boolean = false, handle: (JsonObject?) -> MockResponse): MockResponse {
        val sid = sessionOf(r)
        val user = sid?.let { sessions[it] }?.let { uid -> users().firstOrNull { it.s("user_id") == uid } }
        return if (user == null && (sid != null || !optional)) fail("Session expired, please login again", 401) else handle(user)
    }

    private fun login(r: Req): MockResponse {
        val mobile = r.param("mobile").orEmpty().trim()
        val user = users().firstOrNull { it.s("mobile") == mobile } ?: return fail("Mobile number $mobile is not registered")
        if (user.s("password") != (r.param("pass") ?: r.param("password"))) return fail("Wrong password for $mobile")
        val uid = user.s("user_id")
        sessions.values.removeIf { it == uid } // a login ends the sessions of the user's other devices
        val sid = UUID.randomUUID().toString().replace("-", "")
        sessions[sid] = uid
        return ok("Welcome ${user.s("name")}", "data" to userData(user, sid))
    }

    private fun userData(user: JsonObject, sid: String): Map<String, Any?> {
        val plan = entries(user.s("user_id")).filter { it.status == "completed" && it.isCurrent(today()) }.maxByOrNull { it.end }
        return mapOf("name" to user.s("name"), "mobile" to user.s("mobile"), "user_id" to user.s("user_id"),
            "user_session_id" to sid, "is_subscribed" to if (plan != null) 1 else 0,
            "day_left" to (plan?.let { ChronoUnit.DAYS.between(today(), it.end) } ?: 0).toString(),
            "end_date" to plan?.end?.toString(), "support" to data.s("support"))
    }

    private fun settings(user: JsonObject, sid: String): MockResponse {
        val w = w2[user.s("mobile")]
        return ok("Settings", "data" to mapOf("ads_data" to data.get("ads"), "app_version" to data.s("app_version"),
            "whatsapp" to mapOf("api_status" to (w?.waStatus ?: "0"), "instance" to w?.instanceId.orEmpty(),
                "token" to w?.accessToken.orEmpty(), "url" to base),
            "user_data" to userData(user, sid)))
    }

    // ---- plans, payments, subscriptions

    /** Plans granted in the data file ("active_plans": {user_id: [...]}) and the payments sent, newest first. */
    private fun entries(uid: String): List<Entry> {
        val granted = data.getAsJsonObject("active_plans")?.getAsJsonArray(uid)?.mapIndexed { i, e ->
            val o = e.asJsonObject
            val start = LocalDate.parse(o.s("start_date"))
            Entry("P$uid-${i + 1}", uid, o.s("plan_id"), start, LocalDate.parse(o.s("end_date")), o.s("transaction_id"),
                o.s("payment_method").ifEmpty { "upi" }, "completed", start.atStartOfDay())
        }.orEmpty()
        val sent = paymentList.filter { it.userId == uid }.map {
            val day = it.createdAt.toLocalDate()
            Entry(it.id, uid, it.planId, day, day.plusDays(days(it.planId)), it.transactionId, it.method, it.status, it.createdAt)
        }
        return (granted + sent).sortedByDescending { it.created }
    }

    private fun toMap(e: Entry) = mapOf("id" to e.id, "user_id" to e.userId, "plan_id" to e.planId, "plan_details" to plan(e.planId),
        "start_date" to e.start.toString(), "end_date" to e.end.toString(), "transaction_id" to e.txn,
        "payment_method" to e.method, "payment_status" to e.status,
        "created_at" to e.created.format(stamp), "updated_at" to e.created.format(stamp))

    private fun subscription(r: Req, user: JsonObject): MockResponse {
        val uid = user.s("user_id")
        return when (r.param("action")) {
            "subscriptionDetails" -> {
                val plan = entries(uid).filter { it.status == "completed" && it.isCurrent(today()) }.maxByOrNull { it.end }
                ok(if (plan == null) "No active plan" else "Active plan", "data" to mapOf(
                    "total_duration" to (plan?.let { ChronoUnit.DAYS.between(it.start, it.end) } ?: 0),
                    "total_left_days" to (plan?.let { ChronoUnit.DAYS.between(today(), it.end) } ?: 0),
                    "expiry_date" to plan?.end?.toString()))
            }
            "fetchUsersSubscription" -> {
                val paymentFilter = r.param("payment_status_filter")
                val activeOnly = r.param("subscription_status_filter") == "active"
                val list = entries(uid).filter { (paymentFilter == null || it.status == paymentFilter) && (!activeOnly || it.isCurrent(today())) }
                if (list.isEmpty() && (paymentFilter != null || activeOnly)) json(mapOf("status" to false, "message" to "No active plan", "data" to list))
                else ok("${list.size} subscription(s)", "data" to list.map { toMap(it) })
            }
            else -> fail("Unknown action ${r.param("action")}")
        }
    }

    private fun order(r: Req, user: JsonObject): MockResponse {
        val endpoint = r.path.substringAfterLast('/')
        val planId = (r.param("plan_id") ?: r.param("planId")).orEmpty()
        val plan = plan(planId) ?: return fail("Unknown plan '$planId'")
        val txn = (r.param("txn_id") ?: r.param("txnId") ?: r.param("trans_id")).orEmpty()
        if (txn.isNotEmpty() && paymentList.any { it.transactionId == txn }) return fail("Transaction ID $txn already used")
        if (endpoint == "upload_tran_image.php" && r.parts.none { it.fileName != null }) return fail("Payment screenshot missing")
        val method = when (endpoint) {
            "paytm-order.php" -> "paytm"; "create_order.php" -> "online"; "buy_plan.php" -> "razorpay"; else -> "upi"
        }
        val pay = Payment("PAY${seq.incrementAndGet()}", user.s("user_id"), planId, txn, method, "pending", LocalDateTime.now())
        paymentList += pay
        val message = "Payment ${pay.id} for ${plan.s("plan_name")} (Rs ${plan.s("price")}) recorded, pending verification"
        return when (endpoint) {
            "paytm-order.php" -> json(mapOf("status" to false, "msg" to message, "message" to message, "data" to mapOf(
                "orderId" to pay.id, "txnToken" to "", "txnAmount" to plan.s("price"), "txnType" to "UPI")))
            "create_order.php" -> json(mapOf("status" to false, "message" to message, "url" to ""))
            "recharge_success_request.php" -> ok(message)
            else -> ok(message, "data" to mapOf("id" to pay.id, "uid" to pay.userId, "plan_id" to planId, "transaction_id" to txn,
                "buy_date" to today().toString(), "active_date" to "", "expire_date" to "", "admin_id" to "",
                "payment_mode" to method, "payment_status" to pay.status))
        }
    }

    // ---- products: image and demo paths in the data file are relative to this server

    private fun products() = data.getAsJsonArray("products").map { e ->
        e.asJsonObject.deepCopy().apply {
            for (k in listOf("product_image", "demo_url")) s(k).takeIf { it.isNotEmpty() && "://" !in it }?.let { addProperty(k, base + it) }
        }
    }

    /** A product's image (a solid grey PNG) or its demo page (name and content), by the path the data file gives. */
    private fun productFile(r: Req): MockResponse {
        val path = r.path.trimStart('/')
        val p = data.getAsJsonArray("products").map { it.asJsonObject }
        p.firstOrNull { it.s("product_image") == path }?.let {
            val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = java.awt.Color.GRAY; fillRect(0, 0, 64, 64); dispose() }
            val png = ByteArrayOutputStream().also { out -> ImageIO.write(image, "png", out) }.toByteArray()
            return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
        }
        p.firstOrNull { it.s("demo_url") == path }?.let {
            return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><h1>${it.s("product_name")} demo</h1>${it.s("content")}</body></html>")
        }
        return fail("Not found: ${r.path}", 404)
    }

    // ---- whats2way

    private fun instanceOf(r: Req) = w2.values.firstOrNull {
        it.instanceId == r.param("instance_id") && it.accessToken == r.param("access_token")
    }

    private fun whats2way(r: Req): MockResponse {
        val inst = instanceOf(r)
        val bad = "Invalid instance_id or access_token"
        return when (r.path) {
            "/api/" -> if (r.form.containsKey("addUser")) createWhatsappUser(r) else {
                val u = w2[r.param("mobile").orEmpty()] ?: return fail("No whats2way user ${r.param("mobile")}")
                val linked = u.waStatus == "1"
                ok("User found", "data" to mapOf("id" to u.id, "fullname" to u.fullname, "username" to u.username, "email" to u.email,
                    "access_token" to u.accessToken, "instance_id" to u.instanceId, "wa_status" to u.waStatus, "wa_avatar" to "",
                    "wa_pid" to (if (linked) u.username else ""), "wa_name" to u.waName, "wa_mobile" to (if (linked) u.username else "")))
            }
            "/api/get_qrcode" -> if (inst == null) json(mapOf("status" to false, "message" to bad, "base64" to ""))
                else json(mapOf("status" to true, "message" to "Scan the QR code with WhatsApp",
                    "base64" to "data:image/png;base64," + qrPng("whats2way:${inst.instanceId}:${hex(16)}")))
            "/api/reboot" -> inst?.let {
                it.waStatus = "0"
                json(mapOf("status" to "success", "message" to "Instance ${it.instanceId} restarted"))
            } ?: json(mapOf("status" to "error", "message" to bad))
            "/api/set_webhook" -> inst?.let {
                it.webhook = r.param("webhook_url").orEmpty()
                json(mapOf("status" to "success", "message" to "Webhook set"))
            } ?: json(mapOf("status" to "error", "message" to bad))
            "/api/send" -> when {
                inst == null -> fail(bad)
                inst.waStatus != "1" -> fail("Instance ${inst.instanceId} is not connected to WhatsApp")
                !r.param("number").orEmpty().matches(Regex("\\d{10,15}")) -> fail("Invalid number ${r.param("number")}")
                else -> ok("Message sent to ${r.param("number")}", "id" to seq.incrementAndGet(), "sent" to "true")
            }
            else -> fail("Not found: ${r.path}", 404)
        }
    }

    private fun createWhatsappUser(r: Req): MockResponse {
        val userName = r.param("userName").orEmpty()
        if (userName.isEmpty() || r.param("password").isNullOrEmpty()) return fail("userName and password are required")
        val u = W2User("${seq.incrementAndGet()}", r.param("fullName").orEmpty(), userName, r.param("email").orEmpty(),
            hex(32), hex(15).uppercase())
        if (w2.putIfAbsent(userName, u) != null) return fail("User $userName already exists")
        return ok("User created", "data" to mapOf("access_token" to u.accessToken, "instance_id" to u.instanceId))
    }

    private fun qrPng(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) image.setRGB(x, y, if (matrix.get(x, y)) 0 else 0xFFFFFF)
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return Base64.getEncoder().encodeToString(png)
    }

    // ---- Gemini generateContent: a stand-in for a model, see the top of the file

    private fun gemini(r: Req): MockResponse {
        fun error(code: Int, message: String, status: String) =
            json(mapOf("error" to mapOf("code" to code, "message" to message, "status" to status)), code)
        // Any non-blank value in the key query parameter is let through, and a key sent only in
        // the x-goog-api-key header is refused with 403. The Gemini API checks that the key is
        // valid and also accepts it in that header.
        if (r.query("key").isNullOrBlank()) return error(403, "Method doesn't allow unregistered callers. Please use an API key.", "PERMISSION_DENIED")
        val contents = runCatching { JsonParser.parseString(r.text).asJsonObject.getAsJsonArray("contents") }.getOrNull()
        if (contents == null || contents.size() == 0) return error(400, "contents is not specified", "INVALID_ARGUMENT")
        // Only the text parts of the last entry in contents are read here. Earlier turns,
        // systemInstruction and generationConfig are ignored, whereas the Gemini API gives all of
        // them to the model.
        val prompt = contents.last().asJsonObject.getAsJsonArray("parts").joinToString("") { it.asJsonObject.s("text") }
        // The app puts the pasted text after a last "User:" line; the lines carrying numbers are read as
        // "boxes... amount" and written back as "boxes=amount", with the total of amount x boxes.
        val lines = prompt.substringAfterLast("\nUser:\n").lines().map { it.trim() }.filter { line -> line.any { it.isDigit() } }
        var total = 0L
        val answer = lines.map { line ->
            val numbers = Regex("\\d+").findAll(line).map { it.value }.toList()
            val amount = numbers.last().toLong()
            val boxes = numbers.dropLast(1)
            total += amount * maxOf(1, boxes.size)
            if (boxes.isEmpty()) "$amount" else boxes.joinToString(",") + "=" + amount
        }
        val text = if (lines.isEmpty()) "No numbers found in the text." else (answer + "Total = $total").joinToString("\n")
        return json(mapOf("candidates" to listOf(mapOf("content" to mapOf("role" to "model", "parts" to listOf(mapOf("text" to text))),
            "finishReason" to "STOP", "index" to 0)), "modelVersion" to r.path.substringAfterLast("/models/").substringBefore(':')))
    }

    // ---- Google-Drive-like storage (drive/v3/files, upload/drive/v3/files)

    private fun drive(r: Req): MockResponse {
        val id = r.path.substringAfter("/drive/v3/files").trim('/').ifEmpty { null }
        fun metadata(text: String) = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        fun notFound(what: String?) = json(mapOf("error" to mapOf("code" to 404, "message" to "File not found: $what")), 404)
        if (r.path.contains("/upload/")) {
            val uploadId = r.query("upload_id")
            return when {
                // The first request to an upload URL completes the upload with its body and ends
                // the session, so a chunked upload keeps only its first chunk. Drive answers 308
                // to each partial chunk sent with Content-Range and completes the file only at the
                // last one.
                uploadId != null -> resumable.remove(uploadId)?.let { (meta, target) ->
                    json(store(target, meta, r.bytes, r.header("Content-Type")))
                } ?: notFound(uploadId)
                r.query("uploadType") == "resumable" -> {
                    val upload = hex(24)
                    val meta = metadata(r.text).apply {
                        r.header("X-Upload-Content-Type")?.let { if (!has("mimeType")) addProperty("mimeType", it) }
                    }
                    resumable[upload] = meta to id
                    MockResponse().setHeader("Location", "$base${r.path.trimStart('/')}?uploadType=resumable&upload_id=$upload")
                }
                r.query("uploadType") == "multipart" -> {
                    val meta = r.parts.firstOrNull()?.text.orEmpty()
                    val content = r.parts.getOrNull(1)
                    json(store(id, metadata(meta), content?.bytes ?: ByteArray(0), content?.headers?.get("content-type")))
                }
                else -> json(store(id, JsonObject(), r.bytes, r.header("Content-Type")))
            }
        }
        val file = id?.let { files[it] }
        return when {
            id == null && r.method == "GET" -> {
                val q = r.query("q").orEmpty()
                // Only these three terms are picked out of q, each by its first match. Any other
                // term (mimeType, trashed, or an or between terms) is ignored and so matches every
                // file, while Drive applies the whole query.
                val exact = Regex("name\\s*=\\s*'([^']*)'").find(q)?.groupValues?.get(1)
                val part = Regex("name\\s+contains\\s+'([^']*)'").find(q)?.groupValues?.get(1)
                val parent = Regex("'([^']*)'\\s+in\\s+parents").find(q)?.groupValues?.get(1)
                val found = files.values.filter {
                    (exact == null || it.name == exact) && (part == null || it.name.contains(part)) && (parent == null || parent in it.parents)
                }.sortedByDescending { it.seq }
                // Every match comes back in one response, with no nextPageToken, and pageSize is
                // ignored. Drive returns at most pageSize files per page and gives a nextPageToken
                // for the rest.
                json(mapOf("kind" to "drive#fileList", "files" to found.map { it.meta() }))
            }
            id == null && r.method == "POST" -> json(store(null, metadata(r.text), null, null))
            file == null -> notFound(id)
            r.method == "DELETE" -> MockResponse().setResponseCode(204).also { files.remove(id) }
            r.method == "PATCH" -> json(store(id, metadata(r.text), null, null))
            r.query("alt") == "media" -> MockResponse().setHeader("Content-Type", file.mimeType).setBody(Buffer().write(file.bytes))
            else -> json(file.meta())
        }
    }

    private fun store(id: String?, meta: JsonObject, bytes: ByteArray?, type: String?): Map<String, Any?> {
        // An upload that names an id no file has creates a new file under that id here, while
        // Drive answers 404 for an unknown fileId.
        val file = id?.let { files[it] } ?: DriveFile(id ?: hex(28)).also { files[it.id] = it }
        if (meta.has("name")) file.name = meta.get("name").asString
        (if (meta.has("mimeType")) meta.get("mimeType").asString else type?.substringBefore(';'))?.let { file.mimeType = it }
        // A parents array in a PATCH body replaces the file's parents here, and addParents and
        // removeParents are ignored. Drive v3 refuses parents in an update body and moves files
        // only through those two query parameters.
        meta.getAsJsonArray("parents")?.let { parents -> file.parents = parents.map { it.asString } }
        if (bytes != null) file.bytes = bytes
        file.modified = Instant.now()
        file.seq = seq.incrementAndGet()
        return file.meta()
    }

    // ---- presence WebSocket (any path): needs a known session in the "token" header, ignores messages

    private fun presenceSocket(r: Req): MockResponse {
        val token = r.header("token")
        if (token.isNullOrEmpty() || !sessions.containsKey(token)) return fail("Unknown token", 401)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                sockets += token
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                sockets -= token
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                sockets -= token
            }
        })
    }

    private companion object {
        val rfc3339: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

        /** Splits a multipart body (form-data or related) into parts; bytes are kept 1:1 through ISO-8859-1. */
        fun multipart(bytes: ByteArray, type: String): List<Part> {
            val boundary = type.substringAfter("boundary=", "").substringBefore(';').trim('"', ' ')
            if (boundary.isEmpty()) return emptyList()
            return String(bytes, Charsets.ISO_8859_1).split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { chunk ->
                val body = chunk.removePrefix("\r\n")
                val end = body.indexOf("\r\n\r\n")
                val (head, rest) = if (body.startsWith("\r\n") || end < 0) "" to body.removePrefix("\r\n")
                    else body.substring(0, end) to body.substring(end + 4)
                val headers = head.split("\r\n").filter { ':' in it }
                    .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
                var content = rest.removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                if (headers["content-transfer-encoding"].equals("base64", true)) content = Base64.getMimeDecoder().decode(content)
                Part(headers, content)
            }
        }
    }
}
