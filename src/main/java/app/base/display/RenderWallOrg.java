/*
 * Shows the fisheye frame as one fixed full-window view in display mode 0, with tilt 324 and depth
 * 1. Every input callback does nothing, so only the frame data changes between draws.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

public class RenderWallOrg extends RenderFisheyeBase {
	RenderWallOrg(){
		m_nDispMode = 0;
	    m_Rx = 324; m_Ry = 0; m_Rz = 0; m_depth = 1;
	}
		
	@Override
	public void onDrawFrame(GL10 unused, byte[] in_buf, int w, int h) {
        
        //先更新纹理
        UpdateFisheye(in_buf, w, h);
        // Among these full-window views, only this one passes 1 as the fifth argument. The sixth
        // is 0, where the wall correction view passes 0.1f.
        DrawFisheye(m_left, m_top, m_nWndWidth,  m_nWndHeight, 1, 0, 1, 0);
     
        return;
    }
	
	@Override
	public void onDelete() {
	    
        DeleteFisheye();  
        ReleaseFisheye();
        
		return;
	}
   
    @Override
    public void onCreate(GL10 unused, int x, int y, int w, int h) {
 
 		m_RxCamera = 0; m_RyCamera=180; m_RzCamera=  0;
        InitFisheye();
		CreateFisheye(unused, x, y, w, h);
		
   		return ;
    }
	
	@Override
	public void onDown(float x, float y){
    
		return ;
	}
	
	@Override
	public void onMove(int nAxis, int dir){

		return ;
	}
		
	@Override
	public void onDoubleClick(float x, float y){
  
        return ;
	}
	
    @Override
    public void onEndDrag(float fDy, float fDx){
    	
        return ;
    }

    @Override
    public void onDrag(float fDy, float fDx){

    	return ;
    }

	@Override
	public void onZoom(int nDir) {

	}
}
