/*
 * One shared OkHttp client serves both calls, so its connection pool and timeouts apply to every
 * lyric request. Both calls block the calling thread, which therefore cannot be Android's main
 * thread.
 */
package http

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Blocking GET and form POST for the lyric searches; a reply other than 2xx is an IOException. */
object HttpClient {
    private val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()

    @JvmStatic
    fun get(url: String): String = execute(Request.Builder().url(url).build())

    @JvmStatic
    fun post(url: String, params: List<Pair<String, String>>): String {
        val form = FormBody.Builder()
        params.forEach { form.add(it.first, it.second) }
        return execute(Request.Builder().url(url).post(form.build()).build())
    }

    /**
     * use closes the response on every path, including the thrown IOException; a missing body
     * yields an empty string.
     */
    private fun execute(request: Request): String =
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
            response.body?.string() ?: ""
        }
}
