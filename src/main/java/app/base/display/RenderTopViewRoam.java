/*
 * Panorama mode where onMove and onZoom change the inherited m_Rx, m_Rz and m_depth, and each
 * frame draws the view across the whole window.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

//全景环视模式
public class RenderTopViewRoam extends RenderFisheyeBase{
	float m_hOffset=0;
	RenderTopViewRoam()
	{
		m_nDispMode =1;
		m_Rx = -60;
		m_Ry = 0;
		m_Rz = 0;
		m_depth = 0;
	}
	
	public void onDrawFrame(GL10 gl,byte[]dispdat,int displen,int width) {
		ScaleFisheye();
		MoveFisheye();
		// 更新环视图
		UpdateFisheye(dispdat,displen,width);
		DrawFisheye(m_left,m_top,m_nWndWidth,m_nWndHeight,0,0.0f,1, 0);
    }
    public void onDelete(){
    	// 销毁Fisheye实例
    	DeleteFisheye();
    	ReleaseFisheye();
    }
    public void onCreate(GL10 gl,int index,int frameCount,int width,int height){
    	m_RxCamera=0.0f;
    	m_RyCamera=0.0f;
    	m_RzCamera=0.0f;
		// 初始化环视图
    	InitFisheye();
    	// 创建Fisheye实例
    	CreateFisheye(gl,index,frameCount,width,height);
    }
    public void onDoubleClick(float x,float y)
    {
    	
    }
    
	public void onDown(float x,float y) {

	}
	
	public void onEndDrag(float x,float y) {

	}
	public void onDrag(float x,float y) {

	}

	/**
	 * Flag 1 tilts Rx by 2, clamped to [fRxMin, fRxMax]. Otherwise Rz spins by 4 and wraps, so -4
	 * becomes 360 and 364 becomes 0.
	 */
	public void onMove(int flag,int value) {
		if(flag == 1)
		{
			if(value == 1)
				m_Rx += 2;
			else
				m_Rx -= 2;
		}
		else
		{
			if(value == 1)
				m_Rz += 4;
			else
				m_Rz -= 4;
		}
		
		if(m_Rx < m_var.fRxMin)
		{
			m_Rx = m_var.fRxMin;
		}
		
		if(m_Rx > m_var.fRxMax)
		{
			m_Rx = m_var.fRxMax;
		}
	
		if(m_Rz < 0)
		{
			m_Rz = 360;
		}
		if(m_Rz > 360)
		{
			m_Rz = 0;
		}
	}


	/**
	 * Depth moves by 0.04 per call, with no clamp here.
	 */
	public void onZoom(int value) {
		
		if(value == 1)
			m_depth += 0.04f;
		else
			m_depth -= 0.04f;
	}
	
}
