/*
 * Pairs one audio/video stream with one recorder and hands the recorder to the stream at Start, so
 * every received frame is offered to it. EnableRecord switches recording on or off without
 * restarting the stream.
 */
package camera.sdk.p2p.live;

import camera.sdk.CameraSDK;
import camera.sdk.p2p.live.record.RecordItem;

public class StreamItem {

	private AVStreamItem m_avItem = new AVStreamItem();
	private RecordItem m_recordItem = new RecordItem();
	
	
	public int Create() {
		m_avItem.Create();
		m_recordItem.Create();
		return 0;
	}
	
	public int Delete() {
		m_avItem.Delete();
		m_recordItem.Delete();
		return 0;
	}
	
	public int Start(long client,int channel, int level,int nUserID, int flag,CameraSDK.StreamObserver observer) {
		m_avItem.Start(client,channel,level,nUserID,flag,observer,m_recordItem);
		return 0;
	}
	
	public int Stop() {
		m_avItem.Stop();
		m_recordItem.StopRecord();
		return 0;
	}
	
	/**
	 * Any nonzero value starts recording, and both branches point the stream at the same recorder.
	 */
	public int EnableRecord(int enable) {
		if (enable == 0) {
			m_recordItem.StopRecord();
			m_avItem.m_recordItem = m_recordItem;
		} else {
			m_avItem.m_recordItem = m_recordItem;
			m_recordItem.StartRecord();
		}
		return 0;
	}
}
