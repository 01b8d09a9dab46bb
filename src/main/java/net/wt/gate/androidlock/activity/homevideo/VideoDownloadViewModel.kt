/*
 * Downloads a file from a URL through the shared Http client and saves it in the home-video
 * directory. downloadVideo enqueues an asynchronous call. On a response it streams the body into a
 * file named after the URL's last path segment, then renames that file with a prefix. It posts
 * true with the final absolute path through a single-event LiveData. Exceptions while writing, and
 * network failures, post false with a message instead; postValue lets either callback post from
 * any thread.
 */
package net.wt.gate.androidlock.activity.homevideo

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import net.wt.gate.common.constant.FileDirectoryConstant
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.utils.SingleLiveEvent
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoDownloadViewModel : ViewModel() {

    /**
     * Mutable backing event kept private; views observe downloadResult, where first is success and
     * second is the saved path or an error message.
     */
    private val _downloadResult = SingleLiveEvent<Pair<Boolean,String>>()

    val downloadResult:LiveData<Pair<Boolean,String>> = _downloadResult


    fun downloadVideo(url:String){
        val call = Http.getInstance().downloadFile(url)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                // A response without a body, such as a non-2xx reply in Retrofit, returns here
                // without posting anything, so observers get no event.
                response.body()?:return
                val buf = ByteArray(2048)
                val saveDir = FileDirectoryConstant.HOME_VIDEO_DIRECTORY
                var len = 0
                var inStream: InputStream? = null
                var output: FileOutputStream? = null
                try {
                    inStream = response.body()?.byteStream() ?: return
                    val file = File(saveDir, getNameFromUrl(url))
                    if (!file.parentFile.exists()) {
                        file.mkdirs()
                    }
                    if (file.exists()) {
                        file.delete()
                    }
                    output = FileOutputStream(file)
                    // Copies in 2048-byte chunks; read returns -1 at end of stream, and len holds
                    // the size of each chunk written.
                    while (inStream!!.read(buf).also { len = it } != -1) {
                        output.write(buf, 0, len)
                    }
                    output.flush()

                    // The file only gets its final prefixed name once fully written
                    val file2 = File(saveDir, "ytzn_" + getNameFromUrl(url))
                    file.renameTo(file2)
                    _downloadResult.postValue(true to file2.absolutePath)
                }catch (e:Exception){
                    Log.e("ytzn", e.message.toString())
                    _downloadResult.postValue(false to "下载失败,${e.message}")
                }finally {
                    try {
                        inStream?.close()
                    }catch (e :IOException){

                    }
                    try {
                        output?.close()
                    }catch (e :IOException){

                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                _downloadResult.postValue(false to "网络异常,${t.message}")
            }
        })
    }

    private fun getNameFromUrl(url: String): String {
        return url.substring(url.lastIndexOf("/") + 1)
    }

}
