/*
 * Sends the signed-in user's profile changes and fetches the avatar choices, returning a success
 * flag with a message or data instead of throwing. Both calls get the HeadActionHttpList interface
 * from HeadActionHttp.getHeadActionTokenRequest. A call succeeds only when the HTTP status
 * succeeds and the body's code is 0. On a successful change, the new values are also written to
 * UserDataSP so the local copy matches the server. Any exception, including the one thrown by !!
 * when no request object is returned, is logged and returned as failure text.
 */
package net.wt.gate.main.repository

import net.wt.gate.common.data.sp.UserDataSP
import net.wt.gate.common.extend.descriptionError
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.actionHead.HeadActionHttp
import net.wt.gate.main.R
import net.wt.gate.main.data.bean.HeadImageBean
import net.wt.gate.main.http.HeadActionHttpList
import net.yt.lib.log.logE
import net.yt.lib.sdk.core.AppHelper
import org.json.JSONObject

class UserInfoRepository {
    private val TAG = "UserInfoRepository"
    suspend fun changeUserInfo(
        name: String?,
        avatar: String?
    ):Pair<Boolean,String> {
        try {
            // Null arguments are left out of the JSON, so only the given fields are sent; with
            // both null the body is an empty object.
            val response = HeadActionHttp.getHeadActionTokenRequest(HeadActionHttpList::class.java)!!.updateUser(
                HttpRequestBody.createJson(
                    JSONObject().apply {
                        name?.let {
                            put("name",it)
                        }
                        avatar?.let {
                            put("avatar",it)
                        }
                    }
                )
            )
            if(response.isSuccessful){
                val body = response.body()
                if(body!=null&& body.code==0){
                    // Local values change only after the server accepts them, and only for the
                    // fields that were sent.
                    name?.let {
                        UserDataSP.nickName = it
                    }
                    avatar?.let {
                        UserDataSP.headImg = it
                    }
                    return true to ""
                }else{
                    // A missing body or msg falls back to the localized network-failure text.
                    return false to (body?.msg?:getString(R.string.main_network_request_failed))
                }
            }else{
                return false to  (response.message()?: getString(R.string.main_network_request_failed))
            }
        }catch (e:Exception){
            logE(e.descriptionError())
            return false to (e.descriptionError())
        }
    }

    suspend fun userAvatarList(): Triple<Boolean,String?,List<HeadImageBean>?> {
        try {
            val response = HeadActionHttp.getHeadActionTokenRequest(HeadActionHttpList::class.java)!!.getUserAvatarList()
            if(response.isSuccessful){
                val body = response.body()
                if(body!=null&& body.code==0){
                    // Success yields (true, null, list) and failure yields (false, message, null);
                    // unlike changeUserInfo, the failure message here has no fallback and may be
                    // null.
                    return Triple(true,null,body.data)
                }else{
                    return Triple(false,body?.msg,null)
                }
            }else{
                return Triple(false,response.message(),null)
            }
        }catch (e:Exception){
            logE(e.descriptionError())
            return Triple(false,e.descriptionError(),null)
        }
    }



    /**
     * Resolves the text through the application object, so the repository needs no Context of its
     * own.
     */
    fun getString(res:Int):String{
        return AppHelper.I().getApp().getString(res)
    }
}
