/*
 * Renders one fisheye frame as four views in a 2x2 grid, or as one enlarged view, and each view
 * can be steered on its own. Each view keeps its own tilt, spin and depth in the per-index arrays:
 * indexes 0 to 3 are the grid cells and index 4 is the full-screen view. A touch-down picks the
 * current cell. A move starts a motion that repeats on later frames until the next touch-down. A
 * drag shows a live offset that is folded in when the drag ends, and a double-click toggles full
 * screen. Each draw copies one view into the shared m_Rx, m_Ry, m_Rz and m_depth just before
 * DrawFisheye.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

public class RenderTopViewSphere4 extends RenderFisheyeBase {
	/**
	 * Per-view auto-move state: m_value holds the direction and m_flag the axis, and m_stateMove
	 * is 1 while the move repeats each frame.
	 */
	int[] m_value = new int[5];	
    int[] m_flag = new int[5];	
	int[] m_stateMove = new int[5];
	int m_nCurSplit = 0;
	boolean m_bFullScreen = false;
	float[] m_RxSplit = new float[5];
	float[] m_RySplit = new float[5];
	float[] m_RzSplit = new float[5];
	float[] m_depthSplit = new float[5];

	MyRect[] m_rcSplit = new MyRect[5];

	/**
	 * Set by onDrag, so onEndDrag commits the offsets only once per drag.
	 */
	boolean m_bEndDrag = false;
    float m_distZ = 0;
    float m_distX = 0;

	/**
	 * Spreads the four cells 90 degrees apart in spin (0, 90, 180, 270) at the same tilt of 140.
	 * Index 4 stays zero until a double-click copies a cell into it.
	 */
	RenderTopViewSphere4(){
		m_nDispMode = 4;
	    for(int i= 0; i< 4; i++){
            m_RxSplit[i] = 140;
            m_RySplit[i] = 0;
            m_RzSplit[i] = 90* i;
            m_depthSplit[i] = 0;
            m_stateMove[i] = 0;
            m_value[i] = 0;
            m_flag[i] = 0;		
		}
	}
	
	public void DrawSplit(int i, int x, int y, int w, int h, float fDy, float fDx, int nBorder, int nSel)
	{
	    // fDy is added to the tilt and fDx to the spin, so only the cell that was passed the live
	    // drag offsets shows them.
	    m_Rx = m_RxSplit[i] + fDy;
	    m_Ry = m_RySplit[i];
	    m_Rz = m_RzSplit[i] + fDx;
	    m_depth = m_depthSplit[i];
	    DrawFisheye(x, y, w, h, 0, 0, nBorder, nSel);
	}

	public int DrawFullScreen() {		
	    m_Rx = m_RxSplit[4] + m_distX;
	    m_Ry = m_RySplit[4];
	    m_Rz = m_RzSplit[4] + m_distZ;
	    m_depth = m_depthSplit[4];

	    // The pending move steps at speed 1 after the angles were already read, so it shows on the
	    // next frame.
	    if(m_stateMove[4] == 1){
  	        Move(4, m_flag[4], m_value[4], 1);
	    }	
	    DrawFisheye(m_rcSplit[4].left, m_rcSplit[4].top, m_rcSplit[4].width, m_rcSplit[4].height, 0, 0, 1, 1);
		return 0;
	}
	
	@Override
	public void onDrawFrame(GL10 unused, byte[] in_buf, int w, int h) {
        int i = 0;

        UpdateFisheye(in_buf, w, h);

        DragFisheye();
        DownFisheye();
        ScaleFisheye();
        MoveFisheye();
        DoubleClickFisheye();
		
		// In full screen the grid is skipped, so the grid cells do not auto-move.
		if(m_bFullScreen){
		  DrawFullScreen();
		  return;
		}

	    // Here auto-move runs before the angles are read, so it shows in this same frame.
	    for(i = 0; i < 4; i++){
		  if(m_stateMove[i] == 1){
  	          Move(i, m_flag[i], m_value[i], 1);
		  }		
	    }

	    MyRect rc;
	    for(i = 0; i < 4; i++){
		    float fDy = 0;
	        float fDx = 0;
		    int nBorder = 0;
		    // Only cell 0 gets nBorder 1, while the current cell gets nSel 1 and the drag offsets.
		    if(i == 0){
			    nBorder = 1;
		    }
			
		    int nSel = 0;
		    if(i == m_nCurSplit){
			    nSel = 1;
			    fDy = m_distX;
			    fDx = m_distZ;
		    }
		
		    rc = m_rcSplit[i];
		    DrawSplit(i, rc.left, rc.top, rc.width, rc.height, fDy, fDx, nBorder, nSel);
        }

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
        int offsety;
	    m_RxCamera = 0; m_RyCamera=180; m_RzCamera=  0;
 
		InitFisheye();
		
		CreateFisheye(unused, x, y, w, h);

        // Centres a square of side m_nWndWidth vertically. For example, 1080x1920 gives offsety
        // 420, four 540x540 cells, and a 1080x1080 full-screen rect at the same origin. An odd
        // width such as 1081 gives 540 per cell and 1080 overall.
        offsety = (m_nWndHeight/2-m_nWndWidth/2);
        m_rcSplit[0] = new MyRect(m_left,  m_top + offsety , m_nWndWidth/2, m_nWndWidth/2);
        m_rcSplit[1] = new MyRect(m_left + m_nWndWidth/2,  m_top + offsety, m_nWndWidth/2, m_nWndWidth/2);
        m_rcSplit[2] = new MyRect(m_left,  m_top + offsety + m_nWndWidth/2, m_nWndWidth/2, m_nWndWidth/2);
        m_rcSplit[3] = new MyRect(m_left + m_nWndWidth/2,  m_top + offsety + m_nWndWidth/2, m_nWndWidth/2, m_nWndWidth/2);
        m_rcSplit[4] = new MyRect(m_left,  m_top + offsety, m_nWndWidth/2*2, m_nWndWidth/2*2);
    }
	
	@Override
	public void onDown(float x, float y){
    	MyRect rc;

		if(m_bFullScreen){
		  // Any touch in full screen only stops the full-screen auto-move.
		  m_stateMove[4] = 0;
		  return;
		}
		
		// Flips y so it is measured from the bottom edge, as the rectangles are. A touch outside
		// every cell leaves the current cell unchanged.
		y = m_nWndHeight - y - 1;		
		for(int i = 0; i < 4; i++){
			rc = m_rcSplit[i];
			if(rc.IsIn((int)x, (int)y)){
				m_nCurSplit = i;
				m_stateMove[i] = 0;
				break;
			}
		}
		
		return ;
	}

	/**
	 * Axis 1 steps the tilt by 2 whatever fSpeed is; any other axis steps the spin by fSpeed,
	 * falling for dir 1. Tilt is clamped to 90..m_var.fRxMax while spin wraps: from 1 with dir 1
	 * and speed 4 it reaches -3 and is set to 360.
	 */
	public void Move(int i, int nAxis, int dir, float fSpeed)
	{
        if(nAxis == 1){//左右移动
            if(dir == 1){
            	m_RxSplit[i] += 2;
            }
            else{
            	m_RxSplit[i] -= 2;
            }
        }
        else{//上下移动
            if(dir == 1){
            	m_RzSplit[i] += -fSpeed;
            } 
            else{
            	m_RzSplit[i] += fSpeed;
            }
        }

        if(m_RxSplit[i] < 90 ) m_RxSplit[i] = 90;
        if(m_RxSplit[i] > m_var.fRxMax ) m_RxSplit[i] = m_var.fRxMax;
        if(m_RzSplit[i] > 360 ) m_RzSplit[i] = 0;
        if(m_RzSplit[i] < 0 ) m_RzSplit[i] = 360;

	}
	
	@Override
	public void onMove(int nAxis, int dir){
		if(m_bFullScreen){
    		// The first step uses speed 4; the repeats from the frame loop use speed 1.
    		Move(4, nAxis, dir, 4);
    		m_stateMove[4] = 1;
    		m_flag[4] = nAxis;
    		m_value[4] = dir;
		}
		else{
    		Move(m_nCurSplit, nAxis, dir, 4);
    		m_stateMove[m_nCurSplit] = 1;
    		m_flag[m_nCurSplit] = nAxis;
    		m_value[m_nCurSplit] = dir;
		}
	}
		
	@Override
	public void onDoubleClick(float x, float y){
		if(m_bFullScreen){
		  m_bFullScreen = false;
		  // Leaving full screen writes index 4 back, so changes made there persist in the cell.
		  m_RxSplit[m_nCurSplit] = m_RxSplit[4];
		  m_RySplit[m_nCurSplit] = m_RySplit[4];
		  m_RzSplit[m_nCurSplit] = m_RzSplit[4];
		  m_depthSplit[m_nCurSplit] = m_depthSplit[4];
		}
		else{
		  m_bFullScreen = true;
	      m_RxSplit[4] = m_RxSplit[m_nCurSplit];
	      m_RySplit[4] = m_RySplit[m_nCurSplit];
	      m_RzSplit[4] = m_RzSplit[m_nCurSplit];
	      m_depthSplit[4] = m_depthSplit[m_nCurSplit];
		}
        return ;
	}
	
    @Override
    public void onEndDrag(float fDy, float fDx){

        if(m_bEndDrag == true){

            int i = m_nCurSplit;
	        if(m_bFullScreen) i = 4;

			// Drag x goes to tilt and drag y to spin, matching the live offsets used while
			// drawing, with the same clamp and wrap as Move.
			m_RxSplit[i] += fDx;
			m_RzSplit[i] += fDy;

            if(m_RxSplit[i] < 90 ) m_RxSplit[i] = 90;
            if(m_RxSplit[i] > m_var.fRxMax ) m_RxSplit[i] = m_var.fRxMax;
            if(m_RzSplit[i] > 360 ) m_RzSplit[i] = 0;
            if(m_RzSplit[i] < 0 ) m_RzSplit[i] = 360;

            m_distZ = 0; m_distX = 0;

            m_bEndDrag = false;
        }

    }
	
    @Override
    public void onDrag(float fDy, float fDx){
    	
    	m_distZ = fDy;
    	m_distX = fDx;

        m_bEndDrag = true;
    }

	@Override
	public void onZoom(int nDir) {

        int i = m_nCurSplit;
	    if(m_bFullScreen) i = 4;

        // Direction 1 lowers depth; depth moves in 0.04 steps and stays within 0..1.
        if (nDir == 1) {
        	m_depthSplit[i] -= 0.04f;
        	
        } else {
        	m_depthSplit[i] += 0.04f;
        }

        if(m_depthSplit[i] > 1.0f) m_depthSplit[i] = 1.0f;
        if(m_depthSplit[i] < 0.0f) m_depthSplit[i] = 0.0f;
		
	}
}
