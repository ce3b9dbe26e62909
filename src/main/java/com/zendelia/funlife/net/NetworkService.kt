package com.zendelia.funlife.net

/** The coroutine services, made on the current RequestAgent Retrofit. */
object NetworkService {
    @get:JvmName("splashService")
    val splashService: SplashService
        get() = RequestAgent.getRetrofit().create(SplashService::class.java)

    val homeService: HomePageService
        get() = RequestAgent.getRetrofit().create(HomePageService::class.java)

    fun getSplashService(): SplashService = splashService
}
