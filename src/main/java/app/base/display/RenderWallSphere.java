/*
 * Shows one full-window sphere view whose pose is kept in m_myRx and m_myRy; each frame adds the
 * live drag offsets before drawing. A move starts a cruise that keeps stepping the view every
 * frame until the next touch-down, and on the m_myRy axis the cruise bounces between the m_var
 * limits. A double-click starts an automatic zoom toward depth 0 or 1, during which move, zoom and
 * further double-clicks are ignored. Only a touch-down ends that zoom state.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

public class RenderWallSphere extends RenderFisheyeBase {
    boolean m_bEndDrag = false;		
	float m_distY = 0;		
    float m_distX = 0;		
	int m_value= 0;
    int m_flag= 1;	
	int m_stateMove = 0;
	float m_step = 0.04f;
	int m_state = 0;	//0, 普通状态；1，自动缩放状态
	float m_myRx, m_myRy, m_myRz;
	RenderWallSphere(){
		m_nDispMode = 4; m_myRx = 90; m_myRy = 0; m_myRz = 0; m_depth = 1;
	}
	
	@Override
	public void onDrawFrame(GL10 unused, byte[] in_buf, int w, int h) {
		
        //先更新纹理
        UpdateFisheye(in_buf, w, h);

        // Each frame moves depth by m_step and stops at the end it heads toward. For example, from
        // 0.02 with step 0.04 it reaches 1 after 25 frames and stays there while m_state remains
        // 1.
        if(m_state != 0){
        	m_depth += m_step;
        	if(m_step < 0 && m_depth <= 0){
        		m_depth = 0;
        	}
        	if(m_step > 0 && m_depth >= 1){
        		m_depth = 1;
        	}
        }
        else{
            ScaleFisheye();
        }
        // The cruise steps Ry by 0.5 per frame, a quarter of the first step taken in onMove; on
        // the Rx axis every step is 2.
        if(m_stateMove == 1){
        	Cruise(m_flag, m_value, 0.5f);
        }

        DragFisheye();
        MoveFisheye();
        DownFisheye();
        DoubleClickFisheye();

        // Drag offsets are added on top of the stored pose. Only Ry is clamped here; onEndDrag
        // clamps both angles once the offsets are committed.
        m_Rx = m_myRx + m_distX; m_Ry = m_myRy + m_distY; m_Rz = m_myRz;
        if(m_Ry< m_var.fRyMin) m_Ry = m_var.fRyMin;
        if(m_Ry> m_var.fRyMax) m_Ry = m_var.fRyMax;

        DrawFisheye(m_left,  m_top , m_nWndWidth,  m_nWndHeight, 0, 0, 1, 0);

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
		
   		// Narrows tilt to 80..100 for this view, set after the base setup calls.
   		m_var.fRxMax = 100; m_var.fRxMin = 80;

   		return ;
    }

	@Override
	public void onDown(float x, float y){
    	m_state = 0;
		m_stateMove = 0;

		return ;
	}
	
	@Override
	public void onDoubleClick(float x, float y){
		if(m_state != 0)
			return;

		m_state = 1;
			
		// A depth below 0.05 zooms toward 1; any other depth zooms toward 0.
		if(m_depth < 0.05){//放大
			m_step = 0.04f;
		}
		else{//缩小
			m_step = -0.04f;
		}
		
        return ;
	}

	/**
	 * Works like Move, but hitting an Ry limit rewrites m_value so the following frames head back.
	 * With dir 1, Ry falls to fRyMin and m_value becomes -1; Ry then rises to fRyMax, where
	 * m_value becomes 1 again. Rx has no such reversal.
	 */
	public void Cruise(int nAxis, int dir, float fSpeed){
		if(nAxis == 1){//左右移动
           if(dir == 1){
        	   m_myRx += 2;
           }
           else{
        	   m_myRx -= 2;
           }
       }
       else{//上下移动
           if(dir == 1){
        	   m_myRy -= fSpeed;
           }
           else{
        	   m_myRy += fSpeed;
           }
       }
		if(m_myRx< m_var.fRxMin) m_myRx = m_var.fRxMin;
		if(m_myRx> m_var.fRxMax) m_myRx = m_var.fRxMax;
		if(m_myRy< m_var.fRyMin){
			m_myRy = m_var.fRyMin;
			m_value = -1;
		}
		if(m_myRy> m_var.fRyMax){
			m_myRy = m_var.fRyMax;
			m_value = 1;
		}
	}
	
	public void Move(int nAxis, int dir, float fSpeed){
		
       if(nAxis == 1){//左右移动
           if(dir == 1){
        	   m_myRx += 2;
           }
           else{
        	   m_myRx -= 2;
           }
       }
       else{//上下移动
           if(dir == 1){
        	   m_myRy -= fSpeed;
           }
           else{
        	   m_myRy += fSpeed;
           }
       }
       
		if(m_myRx< m_var.fRxMin) m_myRx = m_var.fRxMin;
		if(m_myRx> m_var.fRxMax) m_myRx = m_var.fRxMax;
		if(m_myRy< m_var.fRyMin) m_myRy = m_var.fRyMin;
		if(m_myRy> m_var.fRyMax) m_myRy = m_var.fRyMax;

   		return ;
	}

    @Override
    public void onEndDrag(float fDy, float fDx){
      
        if(m_bEndDrag == true){

            // Commits the last drag offsets into the pose with Move's clamps, then clears them so
            // later frames do not add them again.
            m_myRx += fDx; m_myRy += fDy;

            if(m_myRx< m_var.fRxMin) m_myRx = m_var.fRxMin;
            if(m_myRx> m_var.fRxMax) m_myRx = m_var.fRxMax;
            if(m_myRy< m_var.fRyMin) m_myRy = m_var.fRyMin;
            if(m_myRy> m_var.fRyMax) m_myRy = m_var.fRyMax;

            m_distY = 0; m_distX = 0;

            m_bEndDrag = false;
        }

        return ;
    }

    @Override
    public void onDrag(float fDy, float fDx){

    	m_distY = fDy;
    	m_distX = fDx;

        m_bEndDrag = true;
    }
    
	@Override
	public void onMove(int nAxis, int dir){
		
		if((m_state != 0))
			return;
		
		Move(nAxis, dir, 2);
		
		// Remembers the axis and direction so onDrawFrame keeps cruising.
		m_value = dir;
		m_flag = nAxis;
		m_stateMove = 1;
  
   		return ;
	}
		
	@Override
	public void onZoom(int nDir) {
		
		if((m_state != 0))
			return;

        if (nDir == 1) {
        	m_depth -= 0.04f;
        	
        } else {
        	m_depth += 0.04f;
        }
		
	}
}
