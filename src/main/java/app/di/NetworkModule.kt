package app.di

import app.calladapter.CallAdapterProvider
import app.converter.JsonConverterFactory
import app.http.WebClient
import app.httplog.RequestLogInterceptor
import logging.Logger
import app.rest.ServiceFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal class NetworkModule {

    fun provideGson(): Gson = GsonBuilder().setLenient().create()

    fun provideOkHttpClientBuilder(): WebClient.Builder {
        // Every intercepted message goes to OkHttpLogger, which writes it under the "OkHttp" tag.
        val logger = RequestLogInterceptor(OkHttpLogger())
        logger.setLevel(RequestLogInterceptor.Level.BODY)

        return WebClient.Builder().addInterceptor(logger)
    }

    /**
     * The client is built from the builder here, so interceptors added to the builder after this
     * call are not part of it.
     */
    fun provideRetrofitBuilder(okhttpClientBuilder: WebClient.Builder, gson:Gson): ServiceFactory.HttpClient {

        return ServiceFactory.HttpClient()
                .client(okhttpClientBuilder.build())
                .addCallAdapterFactory(CallAdapterProvider.create())
                .addConverterFactory(JsonConverterFactory.create(gson))
    }

    /**
     * Routes interceptor output to the app Logger.
     */
    private class OkHttpLogger : RequestLogInterceptor.MessageLogger {
        override fun log(message: String) {
            Logger.tag("OkHttp").log(message)
        }
    }
}
