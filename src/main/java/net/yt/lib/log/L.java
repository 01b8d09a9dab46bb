/*
 * Routes log calls to XLog once YtLog reports initialisation, and to Android's Log otherwise. The
 * check runs on every call, so messages logged before initialisation still reach logcat.
 * Single-argument methods log the message as given. Tagged variants prefix it with "[tag]" and, in
 * the fallback, still log under YtLog's own tag rather than the caller's.
 */
package net.yt.lib.log;

import android.util.Log;

import com.elvishew.xlog.XLog;

public class L {

    public static void v(String msg){
        // Checked on each call rather than cached, so logging switches to XLog as soon as
        // initialisation completes.
        if(YtLog.Companion.getHasInit()){
            XLog.v(msg);
        }else{
            // Fallback to logcat, always under the shared YtLog tag.
            Log.v(YtLog.Companion.getTag(),msg);
        }
    }
    public static void vv(String tag,String msg){
        // No separator follows the bracket: tag "Net" with msg "timeout" gives "[Net]timeout". A
        // null tag or msg is concatenated as the text "null" rather than throwing.
        String finalMsg = "[" + tag + "]" + msg;
        if(YtLog.Companion.getHasInit()){
            XLog.v(finalMsg);
        }else{
            Log.v(YtLog.Companion.getTag(),finalMsg);
        }
    }
    /**
     * Builds and logs exactly the same string as vv.
     */
    public static void vvv(String tag,String msg){
        String finalMsg = "[" + tag + "]" + msg;
        if(YtLog.Companion.getHasInit()){
            XLog.v(finalMsg);
        }else{
            Log.v(YtLog.Companion.getTag(),finalMsg);
        }
    }

    public static void d(String msg){
        if(YtLog.Companion.getHasInit()){
            XLog.d(msg);
        }else{
            Log.d(YtLog.Companion.getTag(),msg);
        }
    }

    public static void dd(String tag,String msg){
        String finalMsg = "[" + tag + "]" + msg;
        if(YtLog.Companion.getHasInit()){
            XLog.d(finalMsg);
        }else{
            Log.d(YtLog.Companion.getTag(),finalMsg);
        }
    }
    /**
     * Same behaviour as dd: both produce "[tag]msg" at debug level.
     */
    public static void ddd(String tag,String msg){
        String finalMsg = "[" + tag + "]" + msg;
        if(YtLog.Companion.getHasInit()){
            XLog.d(finalMsg);
        }else{
            Log.d(YtLog.Companion.getTag(),finalMsg);
        }
    }

    public static void i(String msg){
        if(YtLog.Companion.getHasInit()){
            XLog.i(msg);
        }else{
            Log.i(YtLog.Companion.getTag(),msg);
        }
    }
    public static void ii(String tag,String msg){
        String finalMsg = "[" + tag + "]" + msg;
        if(YtLog.Companion.getHasInit()){
            XLog.i(finalMsg);
        }else{
            Log.i(YtLog.Companion.getTag(),finalMsg);
        }
    }
    public static void iii(String tag,String msg){
        String finalMsg = "[" + tag + "]" + msg;
        if(YtLog.Companion.getHasInit()){
            XLog.i(finalMsg);
        }else{
            Log.i(YtLog.Companion.getTag(),finalMsg);
        }
    }


    public static void w(String msg){
        if(YtLog.Companion.getHasInit()){
            XLog.w(msg);
        }else{
            Log.w(YtLog.Companion.getTag(),msg);
        }
    }
    public static void ww(String tag,String msg){
        String finalMsg = "[" + tag + "]" + msg;
        if(YtLog.Companion.getHasInit()){
            XLog.w(finalMsg);
        }else{
            Log.w(YtLog.Companion.getTag(),finalMsg);
        }
    }
    public static void www(String tag,String msg){
        String finalMsg = "[" + tag + "]" + msg;
        if(YtLog.Companion.getHasInit()){
            XLog.w(finalMsg);
        }else{
            Log.w(YtLog.Companion.getTag(),finalMsg);
        }
    }

    public static void e(String msg){
        if(YtLog.Companion.getHasInit()){
            XLog.e(msg);
        }else{
            Log.e(YtLog.Companion.getTag(),msg);
        }
    }
    public static void ee(String tag,String msg){
        String finalMsg = "[" + tag + "]" + msg;
        if(YtLog.Companion.getHasInit()){
            XLog.e(finalMsg);
        }else{
            Log.e(YtLog.Companion.getTag(),finalMsg);
        }
    }
    /**
     * Same output as ee; the final modifier on tag does not change behaviour.
     */
    public static void eee(final String tag,String msg){
        String finalMsg = "[" + tag + "]" + msg;
        if(YtLog.Companion.getHasInit()){
            XLog.e(finalMsg);
        }else{
            Log.e(YtLog.Companion.getTag(),finalMsg);
        }
    }
    /**
     * Error-level log that includes the caller's stack trace, up to maxStackLength frames, but
     * only after initialisation.
     */
    public static void logStack( final String tag,String msg,int maxStackLength){
        String finalMsg = "[" + tag + "]" + msg;
        if(YtLog.Companion.getHasInit()){
            // enableStackTrace builds a separate XLog logger just for this call, so the global
            // XLog setup is left unchanged.
            XLog.enableStackTrace(maxStackLength).e(finalMsg);
        }else{
            // Before initialisation maxStackLength is ignored and only the "[tag]msg" text is
            // logged, with no stack trace.
            Log.e(YtLog.Companion.getTag(),finalMsg);
        }
    }
}
