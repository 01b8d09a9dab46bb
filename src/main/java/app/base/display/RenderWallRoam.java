/*
 * Shows one full-window view in display mode 1 that can be panned and zoomed. Its camera is tilted
 * -90 instead of the 180 spin the other views use. Move steps the shared tilt and spin directly
 * and zoom steps depth, while touch, drag and double-click do nothing.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

public class RenderWallRoam extends RenderFisheyeBase {
	float m_hOffset = 0;
	RenderWallRoam(){
		m_nDispMode = 1;
	    // Starts at tilt 90, spin 90 and depth 0.
	    m_Rx = 90; m_Ry = 0; m_Rz = 90; m_depth = 0;
	}
			
	@Override
	public void onDrawFrame(GL10 unused, byte[] in_buf, int w, int h) {
		
        ScaleFisheye();
        MoveFisheye();
        //先更新纹理
        UpdateFisheye(in_buf, w, h);
        DrawFisheye(m_left, m_top, m_nWndWidth,  m_nWndHeight, 0, 0, 1, 0);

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
 
 		m_RxCamera = -90; m_RyCamera=0; m_RzCamera=  0;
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

        // Tilt moves 2 and spin 4 per call, with spin falling for dir 1. Both are clamped to the
        // m_var ranges instead of wrapped as in the top-view sphere renderers.
        if(nAxis == 1){//左右移动
            if(dir == 1){
            	m_Rx += 2;
            }
            else{
            	m_Rx -= 2;
            }
        }
        else{//上下移动
            if(dir == 1){
            	m_Rz -= 4;
            }
            else{
                m_Rz += 4;
            }
        }

        if(m_Rx< m_var.fRxMin) m_Rx = m_var.fRxMin;
        if(m_Rx> m_var.fRxMax) m_Rx = m_var.fRxMax;
        if(m_Rz< m_var.fRzMin) m_Rz = m_var.fRzMin;
        if(m_Rz> m_var.fRzMax) m_Rz = m_var.fRzMax;

        return;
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

        // Direction 1 lowers depth by 0.04, and any other value raises it.
        if (nDir == 1) {
        	m_depth -= 0.04f;
        	
        } else {
        	m_depth += 0.04f;
        }
		
	}
}
