/*
 * Draws the same fisheye view twice side by side. Each half is m_nWndWidth/2 wide and twice that
 * tall, centred vertically, and both halves share one tilt, spin and depth. Only move and zoom
 * change the view; touch-down, drag and double-click do nothing.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

public class RenderTopViewSphereVR extends RenderFisheyeBase {
	float m_RxSplit = 130;
	float m_RySplit = 0;
	float m_RzSplit = 0;

	RenderTopViewSphereVR(){
		m_nDispMode = 4;
	    m_depth = 0;
	}
	
	@Override
	public void onDrawFrame(GL10 unused, byte[] in_buf, int w, int h) {
        // With width 1080 and height 1920, offsety is 420 and each half is 540x1080.
        int offsety = (m_nWndHeight/2-m_nWndWidth/2);
		m_Rx = m_RxSplit;
		m_Ry = m_RySplit;
		m_Rz = m_RzSplit;

        ScaleFisheye();
        MoveFisheye();
        UpdateFisheye(in_buf, w, h);
        // The two halves differ only in the seventh argument: 1 for the left half and 0 for the
        // right.
        DrawFisheye(m_left,  m_top + offsety , m_nWndWidth/2, m_nWndWidth/2*2, 0, 0, 1, 0);
        DrawFisheye(m_left + m_nWndWidth/2,  m_top + offsety, m_nWndWidth/2, m_nWndWidth/2*2, 0, 0, 0, 0);
    }
	
	@Override
	public void onDelete() {
	    DeleteFisheye();
	    ReleaseFisheye() ;
	}	

    @Override
    public void onCreate(GL10 unused, int x, int y, int w, int h) {

	    m_RxCamera = 0; m_RyCamera=180; m_RzCamera=  0;
	    
		InitFisheye();
		
		CreateFisheye(unused, x, y, w, h);
    }
	
	@Override
	public void onDown(float x, float y){
    	return ;
	}
					
	@Override
	public void onMove(int nAxis, int dir){
        // Tilt steps 2 and is kept in 90..m_var.fRxMax. Spin steps 4, falling for dir 1, and
        // wraps: a value below 0 becomes 360 and one above 360 becomes 0.
        if(nAxis == 1){//左右移动
            if(dir == 1){
            	m_RxSplit += 2;
            }
            else{
            	m_RxSplit -= 2;
            }
        }
        else{//上下移动
            if(dir == 1){
            	m_RzSplit -= 4;
            }
            else{
            	m_RzSplit += 4;
            }
        }

        if(m_RxSplit < 90 ) m_RxSplit = 90;
        if(m_RxSplit > m_var.fRxMax ) m_RxSplit = m_var.fRxMax;
        if(m_RzSplit > 360 ) m_RzSplit = 0;
        if(m_RzSplit < 0 ) m_RzSplit = 360;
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

        if (nDir == 1) {
        	// Direction 1 lowers depth by 0.04, and any other value raises it.
        	m_depth -= 0.04f;
        	
        } else {
        	m_depth += 0.04f;
        }
		
	}
}
