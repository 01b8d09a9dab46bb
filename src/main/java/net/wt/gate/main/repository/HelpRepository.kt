/*
 * Fetches one page of help entries through the HeadActionHttpList service, sending the system
 * language along with the page number and size. The outcome is reduced to a flag, a message and
 * the list.
 */
package net.wt.gate.main.repository

import net.wt.gate.common.extend.descriptionError
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.actionHead.HeadActionHttp
import net.wt.gate.common.libs.rom.RomUtil
import net.wt.gate.main.data.bean.HelpBean
import net.wt.gate.main.http.HeadActionHttpList
import net.yt.lib.log.logE
import org.json.JSONObject

class HelpRepository {

    /**
     * 帮助列表数据
     */
    suspend fun getHelpList(page: Int,pageSize: Int): Triple<Boolean, String?, List<HelpBean>?> {
        return try {
            // The !! throws if no service instance is returned. That exception is caught below and
            // reported as a failed result.
            val headActionHttpList = HeadActionHttp.getHeadActionTokenRequest(HeadActionHttpList::class.java)!!
            // 帮助列表
            val jsonObject = JSONObject()
            jsonObject.put("lang", RomUtil.getSystemLanguageAndCountry())
            jsonObject.put("page", page)
            jsonObject.put("page_size", pageSize)
            val requestBody = HttpRequestBody.createJson(jsonObject)
            val execute = headActionHttpList.helpList(requestBody)
            if (!execute.isSuccessful) {
                Triple(false,execute.message(),null)
            } else {
                val responseBody = execute.body()
                // A missing body, or any code other than 0, fails with the server's msg, which may
                // itself be null.
                if (responseBody != null && responseBody.code == 0) {
                    Triple(true,null,responseBody.data)
                } else {
                    Triple(false,responseBody?.msg,null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "帮助接口请求失败：${e.message}".logE()
            Triple(false, e.descriptionError(), null)
        }
    }

}
