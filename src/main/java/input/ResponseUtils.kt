package input

import io.reactivex.Single
import java.io.IOException
import kotlinx.coroutines.rx2.await
import retrofit2.Call
import retrofit2.Response

/** Runs Retrofit calls synchronously and hands back their bodies. */
object ResponseUtils {

    /** Executes the call; a response outside 2xx throws IOException, otherwise its body. */
    @JvmStatic
    @Throws(IOException::class)
    fun <T> body(call: Call<T>): T {
        val response: Response<T> = call.execute()
        if (!response.isSuccessful) {
            throw IOException("HTTP " + response.code() + " " + response.message())
        }
        @Suppress("UNCHECKED_CAST")
        return response.body() as T
    }

    @JvmStatic
    @Throws(IOException::class)
    fun <T> executeCall(call: Call<T>): T = body(call)

    @JvmStatic
    @Throws(IOException::class)
    fun <T> execute(call: Call<T>): T = body(call)

    /** The body of the executed call, or null when the call fails or has none. */
    fun <T> Call<T>.getResponseBody(): T? = try {
        execute().body()
    } catch (e: IOException) {
        logging.Logger.d(e)
        null
    }

    /** Waits, without blocking, for the single's value. */
    suspend fun <T : Any> await(single: Single<T>): T = single.await()
}

/** [ResponseUtils.body] in extension form: the executed call's body, IOException off 2xx. */
@Throws(IOException::class)
fun <T> Call<T>.executeBody(): T = ResponseUtils.body(this)
