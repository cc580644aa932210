/*
 * Sends HttpPoster requests to a local MockWebServer over HTTPS and checks the body received, the
 * text passed to the callback, and the failure path. Answer records what the callback gets. The
 * assertions right after each post show the callback has run by the time post returns.
 */
package unnamed

import javax.net.ssl.HttpsURLConnection
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HttpPosterTest {
    private val server = MockWebServer()
    /**
     * Kept so stop can restore the process-wide factory that tls replaces.
     */
    private val defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    private class Answer : HttpPoster.HttpCallback {
        var body: String? = null
        var failures = 0
        override fun onResponse(response: String) { body = response }
        override fun onFailure() { failures++ }
    }

    // self-signed certificate for the loopback server, trusted for the test only
    @Before fun tls() {
        // The alternative name must match the server host, or hostname verification rejects the
        // handshake.
        val cert = HeldCertificate.Builder().addSubjectAlternativeName(server.hostName).build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false)
        // Trusting this certificate in the default factory lets the HttpsURLConnection used by
        // HttpPoster connect.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate).build().sslSocketFactory())
    }

    @After fun stop() {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory)
        server.shutdown()
    }

    @Test fun postsBodyOverHttpsAndAnswersWithResponse() {
        server.enqueue(MockResponse().setBody("accepted"))
        val a = Answer()
        HttpPoster.post(null, server.url("/report").toString(), "payload", a)
        assertEquals("accepted", a.body)
        val req = server.takeRequest()
        assertEquals("POST", req.method)
        assertEquals("payload", req.body.readUtf8())
    }

    @Test fun multiByteCharactersAcrossReadsStayWhole() {
        // "é" takes two bytes in UTF-8 and the leading "a" shifts them by one, so a read buffer of
        // even size ends mid-character; decoding each chunk alone would split it.
        val body = "a" + "é".repeat(3000)
        server.enqueue(MockResponse().setBody(body))
        val a = Answer()
        HttpPoster.post(null, server.url("/report").toString(), null, a)
        assertEquals(body, a.body)
    }

    @Test fun non200AndNullUrlFail() {
        server.enqueue(MockResponse().setResponseCode(404).setBody("missing"))
        val a = Answer()
        HttpPoster.post(null, server.url("/report").toString(), "payload", a)
        HttpPoster.post(null, null, "payload", a)
        // The 404 and the null URL each call onFailure once, and neither calls onResponse.
        assertEquals(2, a.failures)
        assertNull(a.body)
    }
}
