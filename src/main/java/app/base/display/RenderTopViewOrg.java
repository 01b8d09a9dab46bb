/*
 * Plain fisheye mode: each frame loads the new image and draws it across the whole window at the
 * fixed angles set in the constructor.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

//鱼眼模式
public class RenderTopViewOrg extends RenderFisheyeBase{
	/**
	 * Fixed view angles. Every gesture handler is empty, so nothing changes them.
	 */
	RenderTopViewOrg()
	{
		m_nDispMode =0;
		m_Rx = 324;
		m_Ry = 0;
		m_Rz = 0;
		m_depth = 1;
	}
	
	public void onDrawFrame(GL10 gl,byte[]dispdat,int displen,int width) {
		// 更新环视图
		UpdateFisheye(dispdat,displen,width);
		DrawFisheye(m_left,m_top,m_nWndWidth,m_nWndHeight,1,0.0f,1, 0);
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
	public void onDoubleClick(float x,float y) {
    }

    
	public void onDown(float x,float y) {

	}
	
	public void onEndDrag(float x,float y) {

	}
	public void onDrag(float x,float y) {

	}

	public void onMove(int flag,int value) {

	}


	public void onZoom(int value) {

	}
	
	
}
