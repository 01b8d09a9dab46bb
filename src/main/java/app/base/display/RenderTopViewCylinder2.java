/*
 * Two stacked views of one fisheye image, plus a full-screen view that uses slot 2 of the per-view
 * arrays. Each view keeps its own rotation, repeated-move state and rectangle. A tap picks the
 * current view, and drags and flings rotate only that view, or slot 2 in full screen. A
 * double-click copies the current view's rotation into slot 2, and back again when leaving full
 * screen.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

public class RenderTopViewCylinder2 extends RenderFisheyeBase {
	
	int     m_nCurSplit = 0;
	boolean m_bFullScreen = false;
	
	RenderTopViewCylinder2()
	{
		m_nDispMode = 3;
		for(int i=0; i<3; i++)
		{
			// Every view starts with tilt 150; views 0, 1 and 2 start with yaw 0, 180 and 360.
			m_RxSplit[i] = 150;
			m_RySplit[i] = 180*(i+0);
			m_stateMove[i] = 0;
			m_value[i] = 0;
			m_flag [i] = 0;
		}
	}
	
	public int DrawFullScreen()
	{
		// DrawFullScreen draws a border around the full view.
		if(m_stateMove[2] == 1)
			Move(2, m_flag[2], m_value[2], 1);
		m_Rx = m_RxSplit[2];
		m_Ry = m_RySplit[2] + m_distY;
		DrawFisheye(m_rcSplit[2].left, m_rcSplit[2].top, m_rcSplit[2].width, m_rcSplit[2].height, 0, 0.2f, 1, 1);
		
		return 0;
	}
	
	public void onDrawFrame(GL10 gl, byte[] pY, int nWidth, int nHeight)
	{
		UpdateFisheye(pY, nWidth, nHeight);
		
		DragFisheye();
		MoveFisheye();
		DownFisheye();
		DoubleClickFisheye();
		
		if(m_bFullScreen)
		{
			DrawFullScreen();
			return;
		}
		
		for(int i=0; i<2; i++)
		{
			if(m_stateMove[i] == 1)
				Move(i, m_flag[i], m_value[i], 1);
		}
		
		for(int i=0; i<2; i++)
		{
			float distY = 0;
			int   nShowFrame = 0;
			// View 0 draws texture 1 and view 1 draws texture 0. Only the current view gets the
			// live drag offset and a border.
			int   nTextureIndex = (i==0)?1:0;
			if(i == m_nCurSplit)
			{
				distY = m_distY;
				nShowFrame = 1;
			}
			m_Rx = m_RxSplit[i];
			m_Ry = m_RySplit[i] + distY;
			DrawFisheye(m_rcSplit[i].left, m_rcSplit[i].top, m_rcSplit[i].width, m_rcSplit[i].height, 0, 0.2f, nTextureIndex, nShowFrame);
		}
	}
	
	public void onDelete()
	{
		DeleteFisheye();
		ReleaseFisheye();
	}
	
	public void onCreate(GL10 gl, int left, int top, int width, int height)
	{
		m_RxCamera = 0;
		m_RyCamera = 180;
		m_RzCamera = 0;
		
		InitFisheye();
		CreateFisheye(gl, left, top, width, height);
		
		// Both views span the window width (for even widths) and half that height, centred
		// vertically, and slot 2 covers both. A 1080 by 1920 window gives hh 540 and y1 420, so
		// view 0 sits 420 from m_top, view 1 sits 960 from m_top, and the full view is 1080
		// square.
		int hh = m_nWndWidth/2;
		
		int y1 = (m_nWndHeight/2-hh);
		
		m_rcSplit[0] = new MyRect(m_left, m_top+y1, 2*hh, hh);
		m_rcSplit[1] = new MyRect(m_left, m_top+y1+hh, 2*hh, hh);
		m_rcSplit[2] = new MyRect(m_left, m_top+y1, 2*hh, 2*hh);
	}
	
	public void onZoom(int flag)
	{

	}

	public void onDoubleClick(float x, float y)
	{
		if(m_bFullScreen)
		{
			m_bFullScreen = false;
			m_RxSplit[m_nCurSplit] = m_RxSplit[2];
			m_RySplit[m_nCurSplit] = m_RySplit[2];
		}
		else
		{
			m_bFullScreen = true;
			m_RxSplit[2] = m_RxSplit[m_nCurSplit];
			m_RySplit[2] = m_RySplit[m_nCurSplit];
		}
	}
	
	public void onDown(float x, float y)
	{
		if(m_bFullScreen)
		{
			m_stateMove[2] = 0;
			return;
		}
		
		// y is flipped within the window height before the hit test, while x is tested as given. A
		// touch outside both views keeps the current selection.
		y = m_nWndHeight-y-1;
		for(int i=0; i<2; i++)
		{
			if(m_rcSplit[i].IsIn((int)x, (int)y))
			{
				m_nCurSplit = i;
				m_stateMove[i] = 0;
				break;
			}
		}
	}
	
	boolean m_bEndDrag = false;
	float   m_distY = 0;
	public void onEndDrag(float distx, float disty)
	{
		if(m_bEndDrag)
		{
			int nSplit = m_nCurSplit;
			if(m_bFullScreen)
				nSplit = 2;
			m_RySplit[nSplit] += distx;
			if(m_RySplit[nSplit] < 0)
				m_RySplit[nSplit] = 360;
			if(m_RySplit[nSplit] > 360)
				m_RySplit[nSplit] = 0;
			m_distY = 0;
			m_bEndDrag = false;
		}
	}
	
	public void onDrag(float distx, float disty)
	{
		m_distY = distx;
		m_bEndDrag = true;
	}

	float[] m_RxSplit = new float[3];
	float[] m_RySplit = new float[3];
	MyRect[] m_rcSplit = new MyRect[3]; 
	int[] m_value = new int[3], m_flag = new int[3];
	int[] m_stateMove = new int[3];
	/**
	 * Works on one slot: flag 1 tilts by a fixed 2, and other flags turn yaw by the step. Both
	 * angles wrap by jumping between 0 and 360.
	 */
	public void Move(int nSplit, int flag, int state, float step)
	{
		if(flag == 1)
		{
			if(state == 1)
			{
				m_RxSplit[nSplit]-=2;
			}
			else
			{
				m_RxSplit[nSplit]+=2;
			}
		}
		else
		{
			if(state==1)
			{
				m_RySplit[nSplit]-=step;
			}
			else
			{
				m_RySplit[nSplit]+=step;
			}
		}
		if(m_RxSplit[nSplit] <0)
			m_RxSplit[nSplit] = 360;
		if(m_RxSplit[nSplit] >360)
			m_RxSplit[nSplit] = 0;
		if(m_RySplit[nSplit] > 360)
			m_RySplit[nSplit] = 0;
		if(m_RySplit[nSplit] < 0)
			m_RySplit[nSplit] = 360;
	}
	
	/**
	 * Unlike the single-view renderer, this has no guard. Marking the slot makes onDrawFrame or
	 * DrawFullScreen repeat the same move at step 1 each frame until a tap clears it.
	 */
	public void onMove(int flag, int state)
	{
		int nSplit = m_nCurSplit;
		if(m_bFullScreen)
			nSplit = 2;
		Move(nSplit, flag, state, 4);
		m_stateMove[nSplit] = 1;
		m_flag [nSplit] = flag;
		m_value[nSplit] = state;
	}
}
