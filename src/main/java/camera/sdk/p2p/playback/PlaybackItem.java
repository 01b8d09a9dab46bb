/*
 * Pairs a control-channel item and a media item for one playback, forwarding each lifecycle call
 * to both on the same client and time. The control item gets 40 in place of nFlag.
 */
package camera.sdk.p2p.playback;

import android.os.Handler;

import camera.sdk.CameraSDK;

public class PlaybackItem {

    private AVPlaybackItem m_avPlaybackItem = new AVPlaybackItem();
    private UserPlaybackItem m_userPlaybackItem = new UserPlaybackItem();

    public int Create()
    {
        m_avPlaybackItem.Create();
        m_userPlaybackItem.Create();
        return 0;
    }
    public int Delete()
    {
        m_avPlaybackItem.Delete();
        m_userPlaybackItem.Delete();
        return 0;
    }
    /**
     * The control session starts before the media session; SendCMD works only once it is open.
     */
    public int Start(String strCameraID,long client,int nTime,int nStatus,int nUserID,int nFlag, CameraSDK.StreamObserver observer, Handler handler)
    {
        m_userPlaybackItem.Start(strCameraID, client, nTime, nStatus, nUserID, 40, handler);
        m_avPlaybackItem.Start(client, nTime, nStatus, nUserID, nFlag, observer);
        return 0;
    }
    public int Stop()
    {
        m_userPlaybackItem.Stop();
        m_avPlaybackItem.Stop();
        return 0;
    }
    public int SendCMD(int nCMD,int nSubCMD,byte[] buffer,int nLength)
    {
        return m_userPlaybackItem.SendCMD(nCMD, nSubCMD, buffer, nLength);
    }
}
