/*
 * Single view of the fisheye image in display mode 3, with the camera yawed 180. Each frame it
 * uploads the image and either animates depth after a double-click or applies pinch zoom. It then
 * keeps repeating the last fling move slowly, runs the gesture handlers, and draws using the
 * committed yaw plus any live drag offset.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

public class RenderTopViewCylinder extends RenderFisheyeBase {
	
	RenderTopViewCylinder()
	{
		m_nDispMode = 3;
		m_myRx = 0;
		m_myRy = 0;
		m_myRz = 0;
		
		m_depth = 1.0f;
	}
	
	public void onDrawFrame(GL10 gl, byte[] pY, int nWidth, int nHeight)
	{
		UpdateFisheye(pY, nWidth, nHeight);
		
		// After a double-click, m_state stays 1 until onDown clears it. Depth steps by 0.04 per
		// frame and stops at 0 or 1, and onZoom and onMove are ignored meanwhile.
		if(m_state != 0)
		{
			m_depth+=m_step;
			if(m_step < 0 && m_depth <= 0)
				m_depth = 0;
			if(m_step > 0 && m_depth >= 1)
				m_depth = 1;
		}
		else
			ScaleFisheye();
		
		if(m_stateMove == 1)
			Move(m_flag, m_value, 1);
		DragFisheye();
		MoveFisheye();
		DownFisheye();
		DoubleClickFisheye();
		
		m_Rx = m_myRx;
		m_Ry = m_myRy + m_distY;
		m_Rz = m_myRz;
		
		// Wrapping jumps to the other end instead of taking a remainder: 358 plus a drag of 5
		// gives 363, which becomes 0.
		if(m_Ry < 0)
			m_Ry = 360;
		if(m_Ry > 360)
			m_Ry = 0;
				
		DrawFisheye(m_left, m_top, m_nWndWidth, m_nWndHeight, 0, 0.2f, 1, 0);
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
	}

	float m_step = 0.04f;
	int   m_state = 0;
	public void onZoom(int flag)
	{
		if(m_state != 0)
			return;
		
		if(flag == 1)
		{
			m_depth-=0.04f;
		}
		else
		{
			m_depth+=0.04f;
		}
	}

	public void onDoubleClick(float x, float y)
	{
		if(m_state != 0)
			return;
		
		m_state = 1;
		// Depth near zero animates out to 1; any other depth animates back to 0.
		if(m_depth < 0.05)
			m_step = 0.04f;
		else
			m_step = -0.04f;
	}
	
	public void onDown(float x, float y)
	{
		m_state = 0;
		m_stateMove = 0;
	}
	
	boolean m_bEndDrag = false;
	float   m_distY = 0;
	public void onEndDrag(float distx, float disty)
	{
		if(m_bEndDrag)
		{
			m_myRy += distx;
			if(m_myRy < 0)
				m_myRy = 360;
			if(m_myRy > 360)
				m_myRy = 0;
			m_distY = 0;
			m_bEndDrag = false;
		}
	}
	
	public void onDrag(float distx, float disty)
	{
		m_distY = distx;
		m_bEndDrag = true;
	}

	float m_myRx, m_myRy, m_myRz;
	int m_value = 0, m_flag = 1;
	int m_stateMove = 0;
	/**
	 * Flag 1 tilts Rx by a fixed 2 whatever the step is. Other flags turn Ry by the step, which is
	 * 4 from onMove and 1 when onDrawFrame repeats the move.
	 */
	public void Move(int flag, int state, float step)
	{
		if(flag == 1)
		{
			if(state == 1)
			{
				m_myRx-=2;
			}
			else
			{
				m_myRx+=2;
			}
		}
		else
		{
			if(state==1)
			{
				m_myRy-=step;
			}
			else
			{
				m_myRy+=step;
			}
		}
		if(m_myRx <0)
			m_myRx = 360;
		if(m_myRx >360)
			m_myRx = 0;
		if(m_myRy > 360)
			m_myRy = 0;
		if(m_myRy < 0)
			m_myRy = 360;
	}
	
	public void onMove(int flag, int state)
	{
		if(m_state != 0)
			return;
		
		Move(flag, state, 4);
		m_value = state;
		m_flag  = flag;
		m_stateMove = 1;
	}
}
