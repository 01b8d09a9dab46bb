/*
 * Wraps the family-related backend actions in calls that each return a success flag, a message
 * and, where there is one, a result. Every method follows the same path. It builds a JSON body and
 * gets headers and a URL from ActionsHelper for one action name. It then posts through OkhttpPlus
 * and parses the body with gsonUnderline2Hump into a ResultData, where code 0 means success. An
 * HTTP failure, a nonzero code and any thrown exception all become a false result instead of
 * propagating, so callers only need to check the flag. The methods share no state and can be
 * called in any order.
 */
package net.wt.gate.main.repository

import com.google.gson.reflect.TypeToken
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.model.ResultData
import net.wt.gate.common.constant.FamilyRole
import net.wt.gate.common.data.bean.FamilyBean
import net.wt.gate.common.data.sp.UserDataSP
import net.wt.gate.common.extend.descriptionError
import net.wt.gate.common.extend.gsonUnderline2Hump
import net.wt.gate.common.extend.simpleCheckRes
import net.wt.gate.common.extend.simpleCheckRes_2
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.wt.gate.main.R
import net.wt.gate.main.data.bean.AddMemberByPhoneBean
import net.wt.gate.main.data.bean.FamilyDetailBean
import net.wt.gate.main.data.response.AppCreateFamilyResp
import net.wt.gate.main.data.response.AppGetFamilyListResp
import net.yt.lib.log.L
import net.yt.lib.log.logE
import net.yt.lib.sdk.core.AppHelper
import org.json.JSONObject

/**
 * Holds no state apart from TAG, which labels log lines and is set as the tag on every request.
 */
class FamilyRepository {
    private val TAG = "FamilyRepository"

    /**
     * 邀请成员
     */
    suspend fun addMemberByPhone(nickname: String,homeId: Long, phone: String): Triple<Boolean, String?, AddMemberByPhoneBean?> {
        // Returns the invited member's bean with a null message on success. The country code is
        // always sent as a fixed value and is not taken from the caller.
        return try {
            val jsonObject = JSONObject()
            jsonObject.put("nickname", nickname)
            jsonObject.put("home_id", homeId)
            jsonObject.put("country_code", "86")
            jsonObject.put("phone", phone)
            val heads = ActionsHelper.instance().buildCommonHeads("AppInviteMemberByCellPhone")
            // A null header map is only logged, and the request below still goes out with it.
            if (heads == null) {
                L.ee(TAG, "AppInviteMemberByEmail head参数获取失败")
            }
            val response = OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppInviteMemberByCellPhone")).headers(heads).tag(TAG).jsonParams(jsonObject.toString()).execute()
            if (response.isSuccessful) {
                val responseData = response.body?.string()
                // The anonymous TypeToken keeps the generic argument, so Gson builds
                // ResultData<AddMemberByPhoneBean> rather than an untyped map.
                val resultData = gsonUnderline2Hump.fromJson<ResultData<AddMemberByPhoneBean>>(responseData,object : TypeToken<ResultData<AddMemberByPhoneBean>>() {}.type)
                // A null parse result, as Gson gives for an empty body, counts as failure just
                // like a nonzero code; only the server's msg is passed back.
                if (resultData != null && resultData.code == 0) {
                    Triple(true,null,resultData.data)
                } else {
                    Triple(false,resultData?.msg,null)
                }
            } else {
                // The body is never read on this path, so it is closed here, and the HTTP status
                // message becomes the error text.
                response.body?.close()
                Triple(false,response.message,null)
            }
        } catch (e: Exception) {
            // Network, parsing and JSON-building errors all end up here and are logged before
            // their description is returned as the message.
            e.descriptionError().logE()
            Triple(false,e.descriptionError(),null)
        }
    }

    /**
     * 获取家庭列表
     */
    suspend fun getFamilyList(): Triple<Boolean, String?, List<FamilyBean>?> {
        // Copies every family the server lists, field by field, into a new FamilyBean. If the
        // families array is missing, the call still succeeds and returns an empty list rather than
        // null.
        try {
            val heads = ActionsHelper.instance().buildCommonHeads("AppGetFamilyList")
            if (heads == null) {
                L.ee(TAG, "AppGetFamilyList head参数获取失败")
            }
            val response = OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppGetFamilyList")).headers(heads).tag(TAG).jsonParams(null).execute()
            return if (response.isSuccessful) {
                val responseData = response.body?.string()
                val resultData = gsonUnderline2Hump.fromJson<ResultData<AppGetFamilyListResp>>(responseData,object : TypeToken<ResultData<AppGetFamilyListResp>>() {}.type)
                if (resultData != null && resultData.code == 0) {
                    val list = ArrayList<FamilyBean>()
                    resultData.data.families?.forEach {
                        val familyBean = FamilyBean()
                        familyBean.homeId = it.home_id
                        familyBean.name = it.name
                        familyBean.address = it.address
                        familyBean.lon = it.lon
                        familyBean.lat = it.lat
                        familyBean.nick = it.nick
                        familyBean.role = it.role
                        list.add(familyBean)
                    }
                    // Success carries an empty string as its message, whereas addMemberByPhone and
                    // familyDetail use null.
                    Triple(true,"",list)
                } else {
                    Triple(false,resultData?.msg,null)
                }
            } else {
                response.body?.close()
                // An HTTP failure here reports a localized string from the app resources instead
                // of the status message.
                Triple(false,AppHelper.I().app.getString(R.string.main_network_request_failed),null)
            }
        } catch (e: Exception) {
            e.descriptionError().logE()
            return Triple(false,e.descriptionError(),null)
        }
    }

    /**
     * 添加家庭
     */
    suspend fun addFamily(familyName: String,familyAddress: String): Triple<Boolean, String?, FamilyBean?> {
        // Only home_id is read from the server reply; the rest of the returned bean is filled from
        // the inputs and from local user data.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("name", familyName)
            jsonObject.put("address", familyAddress)
            val heads = ActionsHelper.instance().buildCommonHeads("AppCreateFamily")
            if (heads == null) {
                L.ee(TAG, "AppCreateFamily head参数获取失败")
            }
            val response = OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppCreateFamily")).headers(heads).tag(TAG).jsonParams(jsonObject.toString()).execute()
            if (response.isSuccessful) {
                val responseData = response.body?.string()
                val resultData = gsonUnderline2Hump.fromJson<ResultData<AppCreateFamilyResp>>(responseData,object : TypeToken<ResultData<AppCreateFamilyResp>>() {}.type)
                if (resultData != null && resultData.code == 0) {
                    return Triple(true,"",FamilyBean().apply {
                        homeId = resultData.data.home_id
                        name = familyName
                        address = familyAddress
                        // The stored nickname and the OWNER role code are set locally, not read
                        // from the response, so the returned bean always marks the current user as
                        // the family's owner.
                        nick = UserDataSP.nickName
                        role = FamilyRole.OWNER.code
                    })
                } else {
                    return Triple(false,resultData?.msg, null)
                }
            } else {
                response.body?.close()
                return Triple(false,AppHelper.I().app.getString(R.string.main_network_request_failed),null)
            }
        } catch (e: Exception) {
            e.descriptionError()?.logE()
            return Triple(false,e.descriptionError(),null)
        }
    }

    /**
     * 邀请用户回调
     */
    suspend fun inviteMemberAnswer(homeId: Long,accept: Boolean): Pair<Boolean,String?> {
        // Sends the accept or reject answer for homeId and returns only a flag and a message, with
        // no data.
        return try {
            val jsonObject = JSONObject()
            jsonObject.put("home_id", homeId)
            jsonObject.put("accept", accept)
            val heads = ActionsHelper.instance().buildCommonHeads("AppInviteMemberAnswer")
            if (heads == null) {
                L.ee(TAG, "AppInviteMemberAnswer head参数获取失败")
            }
            val response = OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppInviteMemberAnswer")).headers(heads).tag(TAG).jsonParams(jsonObject.toString()).execute()
            // simpleCheckRes_2 turns the response into the result pair, with 0 as the expected
            // success code, as in the other calls.
            response.simpleCheckRes_2(0)
        } catch (e: Exception) {
            e.descriptionError().logE()
            // A thrown exception maps to false plus its description, the same Pair shape as the
            // normal path.
            false to e.descriptionError()
        }
    }

    /**
     * 家庭详情
     */
    fun familyDetail(homeId: Long): Triple<Boolean, String?, FamilyDetailBean?> {
        // Unlike the other methods, this one is not a suspend function, so the request runs on
        // whatever thread calls it. Like addMemberByPhone, it returns a null message on success
        // and the HTTP status message on HTTP failure.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("home_id", homeId)
            val heads = ActionsHelper.instance().buildCommonHeads("AppGetFamilyDetail")
            if (heads == null) {
                L.ee(TAG, "AppGetFamilyList head参数获取失败")
            }
            val response = OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppGetFamilyDetail")).headers(heads).tag(TAG).jsonParams(jsonObject.toString()).execute()
            return if (response.isSuccessful) {
                val responseData = response.body?.string()
                val resultData = gsonUnderline2Hump.fromJson<ResultData<FamilyDetailBean>>(responseData,object : TypeToken<ResultData<FamilyDetailBean>>() {}.type)
                if (resultData != null && resultData.code == 0) {
                    Triple(true,null,resultData.data)
                } else {
                    Triple(false,resultData?.msg,null)
                }
            } else {
                response.body?.close()
                Triple(false,response.message,null)
            }
        } catch (e: Exception) {
            e.descriptionError().logE()
            return Triple(false,e.descriptionError(),null)
        }
    }
}
