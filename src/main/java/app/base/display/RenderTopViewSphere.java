/*
 * Sphere mode with one full-window view whose tilt and spin live in m_myRx and m_myRz. Drags add a
 * live offset at draw time, and onEndDrag commits them. onMove steps once and then keeps moving 1
 * degree per frame. A double click starts an animated zoom that blocks onMove and onZoom until
 * onDown resets m_state.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

//全景球模式
public class RenderTopViewSphere extends RenderFisheyeBase{
	/**
	 * Drag offsets from onDrag, added to the angles at draw time until onEndDrag commits them.
	 */
	boolean m_bEndDrag=false;
	float m_distZ=0;
	float m_distX=0;
	int m_value=0;
	int m_flag=1;
	int m_stateMove=0;
	float m_step=0.04f;
	/**
	 * Nonzero while the double-click zoom animation runs. Only onDown clears it.
	 */
	int   m_state=0;
	float m_myRx,m_myRy,m_myRz;
	RenderTopViewSphere()
	{
		m_nDispMode =4;	
		m_myRx = 90;
		m_myRy = 0;
		m_myRz = 0;
		m_depth = 1;
	}
	
	public void onDrawFrame(GL10 gl,byte[]dispdat,int displen,int width) {
		// 更新环视图
		UpdateFisheye(dispdat,displen,width);
		if (m_state != 0)
		{
			// Steps depth by m_step each frame and holds it at 0 or 1 once reached. For example,
			// from 1 it takes 25 frames to reach 0.
			m_depth = m_depth + m_step;
			if (m_step < 0 && m_depth <= 0)
				m_depth = 0;

			if (m_step > 0 && m_depth >= 1)
				m_depth = 1;

		}						
		else					//正常状态时
		{
			ScaleFisheye();
		}
		// Auto-move started by onMove continues at 1 degree per frame until onDown.
		if(m_stateMove == 1)
			Move(m_flag, m_value,1.0f);
		DragFisheye();
		MoveFisheye();
		DownFisheye();
		DoubleClickFisheye();
		
		m_Rx = m_myRx+m_distX;
		m_Ry = m_myRy;
		m_Rz = m_myRz+m_distZ;
		DrawFisheye(m_left,m_top,m_nWndWidth,m_nWndHeight, 0, 0.0f,1, 0);
    }
	public void onDown(float x,float y) {
		m_state=0;
		m_stateMove=0;
	}

	public void onDoubleClick(float x,float y) {
		if (m_state != 0)
			return;

	    m_state = 1;

	    // If depth is near 0, the zoom runs toward 1; otherwise it runs toward 0.
	    if(m_depth < 0.05)
	        m_step = 0.04f;
	    else
	        m_step = -0.04f;
    }

    public void onDelete(){
    	// 销毁Fisheye实例
    	DeleteFisheye();
    	ReleaseFisheye();
    }
    public void onCreate(GL10 gl,int index,int frameCount,int width,int height){
    	m_RxCamera=0.0f;
    	m_RyCamera=180.0f;
    	m_RzCamera=0.0f;
		// 初始化环视图
    	InitFisheye();
    	// 创建Fisheye实例
    	CreateFisheye(gl,index,frameCount,width,height);
    }
    
	public void Move(int flag, int value,float step)
	{
		if (flag == 1)
		{
			if (value == 1)
			{
				m_myRx += 2;
			}
			else
			{
				m_myRx -= 2;
			}
		}
		else
		{
			if (value == 1)
			{
				m_myRz -= step;
			}
			else
			{
				m_myRz += step;
			}
		}
		
		if(m_myRx < 90)
		{
			m_myRx = 90;
		}
		
		if(m_myRx > m_var.fRxMax)
		{
			m_myRx = m_var.fRxMax;
		}
		
		if(m_myRz > 360)
		{
			m_myRz = 0;
		}
		if(m_myRz < 0)
		{
			m_myRz = 360;
		}
	}

	public void onEndDrag(float distZ,float distX)
	{
		// Uses the offsets stored by onDrag, not its own arguments. Tilt is kept in [90, fRxMax]
		// and spin wraps.
		if (!m_bEndDrag)
			return;		
		
		m_myRx += distX;
		if(m_myRx < 90)
		{
			m_myRx = 90;
		}
		if(m_myRx > m_var.fRxMax)
		{
			m_myRx = m_var.fRxMax;
		}
		
		m_myRz += distZ;
		if(m_myRz > 360)
		{
			m_myRz = 0;
		}
		
		if(m_myRz < 0)
		{
			m_myRz = 360;
		}	
		
		m_distZ = 0;
		m_distX = 0;
		m_bEndDrag = false;
		
	}
	//主要是用手指拖动的一个实现
	public void onDrag(float distZ,float distX) {
		m_distZ = distZ;
		m_distX = distX;		
		m_bEndDrag = true;
	}

	public void onMove(int flag,int value) {
		
		// Ignored while the zoom animation runs.
		if (m_state != 0)
		{
			return;
		}
		Move(flag,value, 4.0f);
		
		m_value = value;
		m_flag = flag;
		m_stateMove = 1;
	}


	public void onZoom(int value) {

		if (m_state != 0)
		{
			return;
		}
		if(value == 1)
			m_depth -= 0.04f;
		else
			m_depth += 0.04f;
	}
	
	
}
