/*
 * Stand-in for the cat-eye's native command library (an engine that can't be had here):
 * a Robolectric shadow of the project's native class com.renvovio.api.JavaToC (the camera's one-byte
 * command answers),
 * registered in src/test/resources/robolectric.properties. What it doesn't shadow keeps the
 * instrumented default (0, false or null).
 */
package device.standin;

import com.renvovio.api.JavaToC;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JavaToC.class)
public class CatEyeCommands {

    /**
     * The one-byte answers (101 open lock, 105, 109, 137) land in bRecData[0]; 0 = parsed. Other
     * codes write nothing.
     */
    @Implementation
    protected static int ctrlJava2c(int code, byte[] bRecData, long[] lParaList, byte[] bSendData, int iSendDataLen) {
        switch (code) {
            case 101:
            case 105:
            case 109:
            case 137:
                if (bSendData == null || iSendDataLen < 1) return JavaToC.APP_CTRL_DATA_ANALYSIS_FAILED;
                bRecData[0] = bSendData[0];
                return JavaToC.APP_CTRL_DATA_ANALYSIS_SUCCESSED;
            default:
                return 0;
        }
    }
}
