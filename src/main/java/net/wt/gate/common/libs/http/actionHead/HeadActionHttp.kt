/*
 * Builds Retrofit service proxies for the header-signed action API. Both paths use the shared
 * OkHttp client from HeadActionOkhttpClientBuild, the base URL from HttpUrlConstant.getBeanUrl()
 * and a token-checking Gson converter. getHeadActionTokenRequest builds one Retrofit lazily and
 * reuses it, while headActionTokenUploadFile builds a new one on every call.
 */
package net.wt.gate.common.libs.http.actionHead

import java.util.concurrent.Executors

import net.wt.gate.common.constant.HttpUrlConstant
import net.wt.gate.common.extend.GsonExt
import net.wt.gate.common.libs.http.CheckTokenGsonConverterFactory

import retrofit2.Retrofit

object HeadActionHttp {

    /**
     * Null until the first getHeadActionTokenRequest call; the base URL is read only at that
     * moment, so later changes to getBeanUrl() do not reach the cached instance.
     */
    private var mActionHeadUrlRetrofit: Retrofit? = null

    /**
     * Shared by every upload Retrofit, so their callbacks run one at a time on a single thread.
     */
    private val mUploadCallbackExecutor = Executors.newSingleThreadExecutor()

    fun <T> getHeadActionTokenRequest(service: Class<T>): T? {
        if (null != mActionHeadUrlRetrofit) {
            return mActionHeadUrlRetrofit?.create(service)
        }
        // The cached instance gets its own new single-thread executor, separate from
        // mUploadCallbackExecutor.
        mActionHeadUrlRetrofit = Retrofit.Builder()
            .client(HeadActionOkhttpClientBuild.actionHeadOkHttpClient)
            .baseUrl(HttpUrlConstant.getBeanUrl()) //总入口
            .callbackExecutor(Executors.newSingleThreadExecutor())
            .addConverterFactory(CheckTokenGsonConverterFactory.create(GsonExt.getDefaultGson()))
            .build()
        return mActionHeadUrlRetrofit?.create(service)
    }

    /**
     * Builds a fresh Retrofit on every call, sharing one single-thread callback executor.
     */
    fun <T> headActionTokenUploadFile(service: Class<T>): T {
        // Retrofit asks converter factories in the order they were added, so the default-Gson
        // factory is consulted before the underline-to-hump one.
        return Retrofit.Builder().baseUrl(HttpUrlConstant.getBeanUrl())
            .client(HeadActionOkhttpClientBuild.actionHeadOkHttpClient)
            .addConverterFactory(CheckTokenGsonConverterFactory.create(GsonExt.getDefaultGson()))
            .addConverterFactory(CheckTokenGsonConverterFactory.create(GsonExt.getGsonUnderline2Hump()))
            .callbackExecutor(mUploadCallbackExecutor)
            .build()
            .create(service)
    }



}
