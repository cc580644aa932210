/*
 * Sends asynchronous HTTP POST and GET requests through one shared OkHttp client and reports each
 * outcome to a RequestCallback. Callers start with post or get, configure the returned builder,
 * then call send, which checks the network and URL, builds the request and enqueues it. Any
 * exception while building is reported and becomes onFailure. Responses pass through
 * handleResponse, which reports non-success codes or missing bodies and closes the response in
 * every case. The client and Gson instance are created lazily on first use and shared by all
 * requests.
 */
package unnamed

import android.text.TextUtils
import com.android.lib.string.decrypt.HexDecryptUtils
import com.androidx.ok.utils.OkUtils
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * NetworkClient with integrated logging for REST requests and responses.
 */
object NetworkClient {

    private const val TIMEOUT_SECONDS = 10L
    private val DEFAULT_VALUE: String = StringDecryptor.decryptString(byteArrayOf(), 252)

    /**
     * Application interceptors run in the order added, so the logging interceptor sees each
     * request before HeaderInterceptor and the common interceptor change it. Connect, read and
     * write each time out after 10 seconds.
     */
    private val httpClientProvider: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(createLoggingInterceptor())
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(OkUtils.commonInterceptor)
            .build()
    }

    private val gsonProvider: Gson by lazy { Gson() }

    private fun getHttpClient(): OkHttpClient = httpClientProvider
    private fun gson(): Gson = gsonProvider

    private fun createLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.BASIC) }

    /**
     * Builder for POST requests with JSON, form or multipart body.
     */
    class PostBuilder(private val url: String) {
        /**
         * Any value other than 0, 1 or 2 gives a null body, which makes buildRequest throw.
         */
        private var bodyType: Int = 0 // 0 = JSON, 1 = Form, 2 = Multipart
        private var formData: Map<String, String>? = null
        private var filePart: MultipartBody.Part? = null

        fun withBodyType(type: Int) = apply { bodyType = type }
        fun withFormData(data: Map<String, String>) = apply { formData = data }
        fun withFilePart(part: MultipartBody.Part) = apply { filePart = part }

        private fun buildRequest(): Request {
            val body: RequestBody? = when (bodyType) {
                0 -> {
                    // With no form data the JSON body is an empty object, so a bare JSON post
                    // still has a body.
                    val json = gson().toJson(formData ?: emptyMap<String, String>())
                    RequestBody.create(HexDecryptUtils.decryptString(byteArrayOf(), 91).toMediaTypeOrNull(), json)
                }
                1 -> {
                    val form = FormBody.Builder()
                    formData?.forEach { form.add(it.key, it.value) }
                    form.build()
                }
                2 -> {
                    // Text fields are added before the optional file part. If there is neither
                    // form data nor a file part, OkHttp's build throws because a multipart body
                    // needs at least one part, and send turns that into onFailure.
                    val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
                    formData?.forEach { multipart.addFormDataPart(it.key, it.value) }
                    filePart?.let { multipart.addPart(it) }
                    multipart.build()
                }
                else -> null
            }

            // An unknown body type fails here and is reported through the callback by send()
            return Request.Builder().url(url).post(body!!).build()
        }

        /**
         * Validation failures and build exceptions call the callback directly on the caller's
         * thread. Only results of the enqueued call are posted through MainThreadExecutor.
         */
        fun send(callback: RequestCallback) {
            if (!validateUrl(url, callback)) return
            try { enqueueCall(buildRequest(), callback) } catch (e: Exception) {
                ErrorReporter.report(HexDecryptUtils.decryptString(byteArrayOf(), 240) + e.message)
                callback.onFailure()
            }
        }
    }

    /**
     * Builder for GET requests with query parameters.
     */
    class GetBuilder(private val url: String) {
        private var queryParams: Map<String, String>? = null

        fun withQueryParams(params: Map<String, String>) = apply { queryParams = params }

        private fun buildRequest(): Request {
            // A string that OkHttp cannot parse as an http or https URL throws here, and send
            // reports it as a failure. Query parameters are appended after any already in the URL
            // and are percent-encoded by the builder.
            val httpUrl = url.toHttpUrlOrNull()?.newBuilder()
                ?: throw IllegalArgumentException(StringDecryptor.decryptString(byteArrayOf(), 112) + url)
            queryParams?.forEach { httpUrl.addQueryParameter(it.key, it.value) }
            return Request.Builder().url(httpUrl.build()).build()
        }

        fun send(callback: RequestCallback) {
            if (!validateUrl(url, callback)) return
            try { enqueueCall(buildRequest(), callback) } catch (e: Exception) {
                ErrorReporter.report(StringDecryptor.decryptString(byteArrayOf(), 90) + e.message)
                callback.onFailure()
            }
        }
    }

    /**
     * OkHttp invokes both callback methods on its own worker thread. Failures are moved to the
     * main thread here, while handleResponse reads the body on the worker thread and then posts
     * the result.
     */
    private fun enqueueCall(request: Request, callback: RequestCallback) {
        getHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ErrorReporter.report(HexDecryptUtils.decryptString(byteArrayOf(), 65) + e.message)
                MainThreadExecutor.execute { callback.onFailure() }
            }

            override fun onResponse(call: Call, response: Response) {
                handleResponse(response, callback)
            }
        })
    }

    /**
     * The body is read fully into a string before the callback runs, so callers never touch the
     * open stream. An IOException while reading goes to reportFailure, and finally closes the
     * response on every path, including the paths that report errors.
     */
    private fun handleResponse(response: Response, callback: RequestCallback) {
        try {
            if (response.isSuccessful) {
                val body = response.body?.string()
                if (body != null) MainThreadExecutor.execute { callback.onSuccess(body) }
                else {
                    ErrorReporter.report(
                        StringDecryptor.decryptString(
                            byteArrayOf(
                                72, 72, 107, 73, 100, 82, 74, 67, 73, 43, 51, 116, 52, 55, 53,
                                68, 99, 104, 103, 84, 57, 49, 101, 104, 100, 110, 47, 98, 10
                            ),
                            247
                        )
                    )
                    MainThreadExecutor.execute { callback.onFailure() }
                }
            } else {
                // A non-2xx status such as 404 is reported with its numeric code and never reaches
                // onSuccess.
                ErrorReporter.report(StringDecryptor.decryptString(byteArrayOf(), 80) + response.code)
                MainThreadExecutor.execute { callback.onFailure() }
            }
        } catch (e: IOException) { reportFailure(e, callback) } finally { response.close() }
    }

    private fun reportFailure(e: IOException, callback: RequestCallback) {
        ErrorReporter.report(HexDecryptUtils.decryptString(byteArrayOf(), 39) + e.message)
        MainThreadExecutor.execute { callback.onFailure() }
    }

    /**
     * The network check runs first, so with no network the caller gets onNoNetwork even when the
     * URL is empty.
     */
    private fun validateUrl(url: String, callback: RequestCallback): Boolean {
        if (!isNetworkAvailable()) { callback.onNoNetwork(); return false }
        if (TextUtils.isEmpty(url)) {
            ErrorReporter.report(StringDecryptor.decryptString(byteArrayOf(), 164))
            callback.onFailure(); return false
        }
        return true
    }

    /**
     * JvmStatic lets Java callers write NetworkClient.post(url) without going through the INSTANCE
     * field.
     */
    @JvmStatic fun post(url: String): PostBuilder = PostBuilder(url)
    @JvmStatic fun get(url: String): GetBuilder = GetBuilder(url)
}
