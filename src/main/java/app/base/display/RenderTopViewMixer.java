/*
 * Split-screen panoramic view that draws one fisheye image into four panes, or enlarges one pane
 * to full screen. Pane indexes 0 to 3 each keep their own tilt (Rx), spin (Rz) and auto-move state
 * in the five-slot arrays. Slot 4 holds the full-screen view. Touch callbacks only update these
 * fields. onDrawFrame reads them each frame, adds any live drag offset to the selected pane and
 * draws. onCreate must run before drawing, because it builds the pane rectangles and the extra
 * p2ptransdk handle used for pane 3.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

import renvirex.sdk.p2ptransdk;

//全景鱼眼环视模式
public class RenderTopViewMixer extends RenderFisheyeBase{
	/**
	 * Per-slot auto-move direction that onMove remembers and that is replayed each frame while
	 * m_stateMove for that slot is 1.
	 */
	int m_value[]=new int[5];
	int m_flag[]=new int[5];
	int m_stateMove[]=new int[5];	
	/**
	 * Handle from p2ptransdk.create, used to draw pane 3. A value of 0 means none, and onDelete
	 * resets it to 0.
	 */
	public long m_hFisheye=0;
	/**
	 * Selected pane, 0 to 3, set by onDown. Drag and move gestures on pane 0 are ignored.
	 */
	int m_nCurSplit=0;
	boolean m_bFullScreen=false;				//是否全屏
	/**
	 * Depth used only in full screen, kept in [0,1] by onZoom.
	 */
	float m_depthFull=0.0f;
	float m_RxSplit[]=new float[5];
	float m_RySplit[]=new float[5];
	float m_RzSplit[]=new float[5];
	/**
	 * Pane rectangles built in onCreate, in window coordinates with y counted from the bottom.
	 */
	MyRect m_rcSplit[]=new MyRect[5];
	/**
	 * Set by onDrag, so that onEndDrag commits m_distH and m_distV only once per drag.
	 */
	boolean m_bEndDrag=false;
	float m_distH=0.0f;
	float m_distV=0.0f;
	
	RenderTopViewMixer()
	{
		m_nDispMode =4;	
	}
	
	public int DrawFullScreen()
	{		
		m_Rx = m_RxSplit[4]+m_distV;
		m_Ry = m_RySplit[4];
		m_Rz = m_RzSplit[4]+m_distH;
		m_depth = m_depthFull;
		// Auto-move continues at 1 degree per frame until onDown stops it.
		if(m_stateMove[4] == 1)
			Move(4, m_flag[4], m_value[4],1.0f);
		DrawFisheye(m_rcSplit[4].left,m_rcSplit[4].top,m_rcSplit[4].width,m_rcSplit[4].height, 0, 0.0f, 1, 1);
		return 0;
	}
	
	public int DrawSplit(int nIndex,int nFlip)
	{
		int showframe = 0;

		// Only the selected pane gets an outline, and pane 0 never does.
		if (m_nCurSplit == nIndex)
		{
			if (m_nCurSplit != 0)
				showframe = 1;
		}

		DrawFisheye(m_rcSplit[nIndex].left, m_rcSplit[nIndex].top,
				m_rcSplit[nIndex].width, m_rcSplit[nIndex].height, 0, 0.0f,
				nFlip, showframe);
		return 0;
	}
	
	public int DrawFisheye1(float Rx, float Ry, float Rz, float depth, int left, int top, int width, int height, int flip, float rMax)
	{
		int showframe = 0;
		// Pane 3 is outlined when selected. It is drawn through m_hFisheye instead of DrawFisheye.
		if (m_nCurSplit == 3)
			showframe = 1;
		p2ptransdk.setwin(m_hFisheye,left,top,width,height,flip,rMax);
        p2ptransdk.setview(m_hFisheye,Rx, Ry, Rz, m_depth);
		p2ptransdk.drawimage(m_hFisheye, 0);
		if (showframe == 1)
			p2ptransdk.drawframe(left, top, width, height);
		return 0;
	}
	
	public void onDrawFrame(GL10 gl,byte[]dispdat,int displen,int width) {
		// 更新环视图
		UpdateFisheye(dispdat,displen,width);
		ScaleFisheye();
		DragFisheye();
		MoveFisheye();
		DownFisheye();
		DoubleClickFisheye();
		if (m_bFullScreen)
		{
			DrawFullScreen();
		}
	    else
	    {
	    	// Auto-move is replayed for panes 1 to 3 only, since onMove never starts it for pane
	    	// 0.
	    	for (int i=0;i<4;i++)
	    	{
	    		if (i == 1 || i == 2 || i == 3) 
	    		{
	    			if(m_stateMove[i] == 1)
	    				Move(i, m_flag[i], m_value[i],1.0f);
	    		}
	    	}
	    	
	    	m_Rx = m_RxSplit[0];
	    	m_Ry = m_RySplit[0];
	    	m_Rz = m_RzSplit[0];
	    	m_depth = 1.0f;
	    	
	    	// The mask uses the selected pane's angles and is on only while pane 0 is drawn. It is
	    	// switched off before panes 1 and 2.
	    	if(m_nCurSplit == 1 || m_nCurSplit == 2)
	    	{
	    		MaskFisheye(m_RxSplit[m_nCurSplit],m_RzSplit[m_nCurSplit],0.0f,0.0f);
	    		EnableMaskFisheye(1);
	    	}
	    	DrawSplit(0,1);
	    	// Live drag offsets apply only to the selected pane until onEndDrag folds them in.
	    	if (m_nCurSplit == 1)
	    	{
		    	m_Rx = m_RxSplit[1] + m_distV;
		    	m_Ry = m_RySplit[1];
		    	m_Rz = m_RzSplit[1] + m_distH;    		
	    	} 
	    	else
	    	{
		    	m_Rx = m_RxSplit[1];
		    	m_Ry = m_RySplit[1];
		    	m_Rz = m_RzSplit[1];
	    	}	    	
	    	m_depth = 0.0f;
	    	EnableMaskFisheye(0);
	    	DrawSplit(1,0);

	    	if (m_nCurSplit == 2)
	    	{
		    	m_Rx = m_RxSplit[2] + m_distV;
		    	m_Ry = m_RySplit[2];
		    	m_Rz = m_RzSplit[2] + m_distH;  		
	    	}
	    	else
	    	{
		    	m_Rx = m_RxSplit[2];
		    	m_Ry = m_RySplit[2];
		    	m_Rz = m_RzSplit[2];    		
	    	}
	    	m_depth = 0.0f;
	    	EnableMaskFisheye(0);
	    	DrawSplit(2,0);
	    	
	    	if(m_nCurSplit == 3)
	    	{
	    		DrawFisheye1(0,m_RzSplit[3] + m_distH,0,0.0f,m_rcSplit[3].left,m_rcSplit[3].top,m_rcSplit[3].width,m_rcSplit[3].height, 0, 0.2f);
	    	}
	    	else
	    	{
	    		DrawFisheye1(0,m_RzSplit[3],0,0.0f,m_rcSplit[3].left,m_rcSplit[3].top,m_rcSplit[3].width,m_rcSplit[3].height, 0, 0.2f);
	    	}
    	} 
    }
    public void onDelete(){
    	// 销毁Fisheye实例
    	if (m_hFisheye != 0) {
    		p2ptransdk.delete(m_hFisheye);
    		m_hFisheye = 0;
    	}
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
    	// 创建环视图实例
    	m_hFisheye = p2ptransdk.create(3);
    	// 根据摄像机坐标设置环视图
    	p2ptransdk.setcamera(m_hFisheye, 0.0f, 180.0f, 0.0f);

		// Example for a 900x1600 window: width13=300, width23=600, margin=350. Pane 3 is a 900x300
		// strip at y=350. Pane 0 is a 600x600 square at y=650, with panes 1 and 2 stacked at
		// x=600, y=650 and y=950. Slot 4 covers the whole 900x900 block.
		int width13=m_nWndWidth/3;
		int width23=width13*2;
		int topmarginheight=(m_nWndHeight/2-m_nWndWidth/2);

		m_rcSplit[0]=new MyRect(m_left,width13+topmarginheight+m_top,width23,width23);
		m_rcSplit[1]=new MyRect(width23+m_left,width13+topmarginheight+m_top,width13,width13);
		m_rcSplit[2]=new MyRect(width23+m_left,width23+topmarginheight+m_top,width13,width13);
		m_rcSplit[3]=new MyRect(m_left,topmarginheight+m_top,width13*3,width13);
		m_rcSplit[4]=new MyRect(m_left,topmarginheight+m_top,width13*3,width13*3);

		m_RxSplit[0] = 90;
		m_RySplit[0] = 0;
		m_RzSplit[0] = 0;

		m_RxSplit[1] = 140;
		m_RySplit[1] = 0;
		m_RzSplit[1] = 0;

		m_RxSplit[2] = 140;
		m_RySplit[2] = 0;
		m_RzSplit[2] = 180;

		m_RxSplit[3] = 0;
		m_RySplit[3] = 0;
		m_RzSplit[3] = 0;
		
		m_RxSplit[4] = 90;
		m_RySplit[4] = 0;
		m_RzSplit[4] = 0;
    }
    
    public void onDown(float x,float y)
    {
    	if (m_bFullScreen)
    	{
    		// In full screen a tap only stops auto-move.
    		m_stateMove[4] = 0;
    		return;
   		}

    	int nTmpX = (int)x;
    	// Touch y grows downward, so it is flipped to match the rectangles. The first pane
    	// containing the point wins.
    	int nTmpY = (int)(m_nWndHeight - y -1);
    	for (int i=0;i<4;i++)
    	{
    		if (!m_rcSplit[i].IsIn(nTmpX, nTmpY))
    			continue;
    		m_nCurSplit = i;
    		m_stateMove[i] = 0;
    		break;
   		}   		
   	}
    
	public void onDoubleClick(float x,float y)
    {
    	if (m_bFullScreen)
    	{
    		m_bFullScreen = false;
    		// Leaving full screen copies the slot-4 angles back into the pane that was enlarged.
    		m_RxSplit[m_nCurSplit] = m_RxSplit[4];
    		m_RySplit[m_nCurSplit] = m_RySplit[4];
    		m_RzSplit[m_nCurSplit] = m_RzSplit[4];
    	}
    	else if (m_nCurSplit == 1 || m_nCurSplit == 2)
    	{
    		m_bFullScreen = true;
    		m_RxSplit[4] = m_RxSplit[m_nCurSplit];
    		m_RySplit[4] = m_RySplit[m_nCurSplit];
    		m_RzSplit[4] = m_RzSplit[m_nCurSplit];
    		m_depthFull= 0.0f;
    	}   		
    }

	
    
	public void onEndDrag(float distH,float distV)
	{						 
		
		// Works from the offsets stored by onDrag, not from its own arguments. If there has been
		// no drag since the last call, it does nothing.
		if (!m_bEndDrag)
			return;
				
		int nCurSplit = m_nCurSplit; 
		if (m_bFullScreen)
			nCurSplit = 4;

		// Pane 0 cannot be rotated, so its offsets are dropped.
		if (nCurSplit == 0)
		{
			m_distH = 0;
			m_distV = 0;
			m_bEndDrag = false;
			return;	
		}

		m_RxSplit[nCurSplit] += distV;
		if(m_RxSplit[nCurSplit] < 90)
		{
			m_RxSplit[nCurSplit] = 90;
		}
		
		if(m_RxSplit[nCurSplit] > m_var.fRxMax)
		{
			m_RxSplit[nCurSplit] = m_var.fRxMax;
		}

		m_RzSplit[nCurSplit] += distH;
		// Spin wraps to the opposite end instead of by modulo: 350+20=370 becomes 0, and -5
		// becomes 360.
		if(m_RzSplit[nCurSplit] > 360)
		{
			m_RzSplit[nCurSplit] = 0;
		}
		if(m_RzSplit[nCurSplit] < 0)
		{
			m_RzSplit[nCurSplit] = 360;
		}
		
		m_distH = 0;
		m_distV = 0;
		
		m_bEndDrag = false;
	}
	public void onDrag(float distH,float distV)
	{
		m_distH = distH;
		m_distV = distV;
		
		m_bEndDrag = true;
	}

	public void Move(int nCurSplit, int flag, int value,float step)
	{
		// Flag 1 tilts Rx by a fixed 2 whatever the step. Any other flag spins Rz by step,
		// downward when value is 1.
		if (flag == 1)
		{
			if (value == 1)
			{
				m_RxSplit[nCurSplit] += 2;
			}
			else
			{
				m_RxSplit[nCurSplit] -= 2;
			}
		}
		else
		{
			if (value == 1)
			{
				m_RzSplit[nCurSplit] -= step;
			}
			else
			{
				m_RzSplit[nCurSplit] += step;
			}
		}

		if(m_RxSplit[nCurSplit] < 90)
		{
			m_RxSplit[nCurSplit] = 90;
		}

		if(m_RxSplit[nCurSplit] > m_var.fRxMax)
		{
			m_RxSplit[nCurSplit] = m_var.fRxMax;
		}
		
		if(m_RzSplit[nCurSplit] > 360)
		{
			m_RzSplit[nCurSplit] = 0;
		}
		if(m_RzSplit[nCurSplit] < 0)
		{
			m_RzSplit[nCurSplit] = 360;
		}
	}

	public void onMove(int flag,int value) {
		int nCurSplit = 0;
		if (m_bFullScreen)
			nCurSplit = 4;
		else
			nCurSplit = m_nCurSplit; 
		
		if (nCurSplit == 0)												//当前分割画面的移动
		{
			return;
		}
		// Takes one 4-degree step now. The draw loop then repeats it at 1 degree per frame until
		// the next onDown.
		Move(nCurSplit,flag,value,4.0f);

		m_stateMove[nCurSplit] = 1;
		m_flag[nCurSplit] = flag;
		m_value[nCurSplit] = value;
	}


	public void onZoom(int value) {									//当前分割画面的缩放
		// Value 1 lowers depth by 0.04. The result is clamped to [0,1] and affects only the
		// full-screen view.
		if (value == 1)
			m_depthFull -= 0.04f;
		else
			m_depthFull += 0.04f;

		if (m_depthFull > 1)
			m_depthFull = 1;
		if (m_depthFull < 0)
			m_depthFull = 0;
	}
	
	
}
