/*
 * Runs NetworkClient GET and POST builders against a MockWebServer and checks the request sent,
 * which callback fires and on which thread. Responses arrive off the main thread, so send keeps
 * idling the main looper until a callback fires.
 */
package unnamed

import android.net.ConnectivityManager
import android.os.Looper
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NetworkClientTest {
    private val server = MockWebServer()

    @After fun stop() = server.shutdown()

    private class Answer : RequestCallback {
        var body: String? = null
        var failed = false
        var noNetwork = false
        var onMain = false
        // onMain is set only in onSuccess and onFailure, the two callbacks whose thread the tests
        // check.
        override fun onSuccess(result: String) { body = result; onMain = Looper.getMainLooper().isCurrentThread }
        override fun onFailure() { failed = true; onMain = Looper.getMainLooper().isCurrentThread }
        override fun onNoNetwork() { noNetwork = true }
    }

    /**
     * Polls at most 2000 times with 5 ms sleeps, about ten seconds, idling the main looper each
     * round so callbacks posted there can run.
     */
    private fun send(call: (RequestCallback) -> Unit): Answer {
        val a = Answer()
        call(a)
        repeat(2000) {
            if (a.body == null && !a.failed && !a.noNetwork) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        }
        return a
    }

    @Test fun getSendsQueryParamsAndHeadersAndAnswersOnMainThread() {
        server.enqueue(MockResponse().setBody("pong"))
        val a = send { NetworkClient.get(server.url("/ping").toString()).withQueryParams(mapOf("q" to "1")).send(it) }
        assertEquals("pong", a.body)
        assertTrue(a.onMain)
        val req = server.takeRequest()
        assertEquals("/ping?q=1", req.path)
        // The test sets neither header, so the client adds channel and version to the request
        // itself.
        assertEquals("official", req.getHeader("channel"))
        assertEquals("1.0", req.getHeader("version"))
    }

    @Test fun postSendsJsonFormAndMultipartBodies() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "part.txt").apply { writeText("file-content") }
        val part = MultipartBody.Part.createFormData("file", "part.txt", file.asRequestBody())
        // Body types 0, 1 and 2 send the same form data as JSON, as a URL-encoded form, and as
        // multipart with the file part.
        val sent = (0..2).map { type ->
            server.enqueue(MockResponse().setBody("ok$type"))
            val a = send {
                NetworkClient.post(server.url("/p").toString()).withBodyType(type)
                    .withFormData(mapOf("k" to "v")).withFilePart(part).send(it)
            }
            assertEquals("ok$type", a.body)
            server.takeRequest().body.readUtf8()
        }
        assertEquals("{\"k\":\"v\"}", sent[0])
        assertEquals("k=v", sent[1])
        assertTrue(sent[2].contains("name=\"k\"") && sent[2].contains("filename=\"part.txt\"") && sent[2].contains("file-content"))
    }

    @Test fun emptyUrlUnknownTypeNon2xxAndFailedCallEndInOnFailure() {
        // Only one response is queued; the empty URL and unknown body type 7 fail without reaching
        // the server, so the 500 goes to the third call.
        server.enqueue(MockResponse().setResponseCode(500))
        val url = server.url("/x").toString()
        val answers = listOf(
            send { NetworkClient.get("").send(it) },
            send { NetworkClient.post(url).withBodyType(7).send(it) },
            send { NetworkClient.get(url).send(it) }
        ).toMutableList()
        // With the server down, the fourth call fails on connecting.
        server.shutdown()
        answers += send { NetworkClient.post(url).send(it) }
        answers.forEach { assertTrue(it.failed) }
        // Only the two calls that reached the network are checked for delivery on the main thread.
        assertTrue(answers[2].onMain && answers[3].onMain)
        // Each of the four failures logs once under this tag.
        assertEquals(4, ShadowLog.getLogsForTag("ErrorReporter").size)
    }

    @Test fun noNetworkAnswersOnNoNetworkWithoutCalling() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A null active network makes the client answer onNoNetwork before any request is made.
        shadowOf(cm).setActiveNetworkInfo(null)
        val a = send { NetworkClient.get(server.url("/").toString()).send(it) }
        assertTrue(a.noNetwork && !a.failed)
        assertEquals(0, server.requestCount)
    }
}
