package app.di

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import logging.Logger
import retrofit2.Retrofit
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import android.os.Handler
import android.os.Looper

internal class NetworkModule {

    fun provideGson(): Gson = GsonBuilder().setLenient().create()

    fun provideOkHttpClientBuilder(): OkHttpClient.Builder {
        // Every intercepted message goes to OkHttpLogger, which writes it under the "OkHttp" tag.
        val logger = HttpLoggingInterceptor(OkHttpLogger())
        logger.setLevel(HttpLoggingInterceptor.Level.BASIC)

        return OkHttpClient.Builder().addInterceptor(logger)
    }

    /**
     * The client is built from the builder here, so interceptors added to the builder after this
     * call are not part of it.
     */
    fun provideRetrofitBuilder(okhttpClientBuilder: OkHttpClient.Builder, gson:Gson): Retrofit.Builder {

        // Callbacks of enqueued calls go to the main thread, as Retrofit does by itself on a
        // device; named here so a JVM host (Robolectric) runs them there too.
        val mainThread = Handler(Looper.getMainLooper())
        return Retrofit.Builder()
                .client(okhttpClientBuilder.build())
                .callbackExecutor { mainThread.post(it) }
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
    }

    /**
     * Routes interceptor output to the app Logger.
     */
    private class OkHttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Logger.tag("OkHttp").log(message)
        }
    }
}
