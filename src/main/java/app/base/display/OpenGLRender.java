/*
 * Passes frames from a producer to a GLSurfaceView renderer that draws them through a
 * RenderFisheyeBase subclass picked by m_nID. SetImage copies a frame into a pending buffer only
 * while that slot is empty. On the GL thread, onDrawFrame calls LoadImage, which moves the frame
 * and its eye values into the used buffer and frees the slot. Resizes, OnFunction and picture-size
 * changes rebuild the renderer inside onDrawFrame.
 */
package app.base.display;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRender  implements GLSurfaceView.Renderer
{
	public  boolean m_bSnapshot = false;
	public  int m_nID = 7;
    RenderFisheyeBase m_renderBase = null;
	private int m_hLock = 0;
	/**
	 * Volatile because OnFunction and onSurfaceChanged set it and onDrawFrame clears it, which
	 * defers rebuilds to the next drawn frame.
	 */
	private volatile boolean m_bSurfaceChanged;
	static final int STEPSIZE = 6;

	static final float   MAXW = 160f;  
	
	/**
	 * Static, so every instance shares both buffers; each holds 2160*1280*4 = 11,059,200 bytes,
	 * the most SetImage accepts as nDataLen.
	 */
	private static byte[] m_imageData;
	private static byte[] m_imageDataUsed;
	
	int m_xEye = 0;
	int m_yEye = 0;
	int m_rEye = 0;
	int m_type = 0;
	private int  m_nWidth = 0;
	private int  m_nHeight = 0;
	private int  m_size = 0;
	private int m_nPicWidth = 1280;
	private int m_nPicHeight = 720;
	
	int m_xEyeUsed = 0;
	int m_yEyeUsed = 0;
	int m_rEyeUsed = 0;
	int m_typeUsed = 0;
	private int  m_nWidthUsed = 0;
	private int  m_nHeightUsed = 0;
	private int  m_sizeUsed = 0;
	
    private int m_nWndWidth = 0;
	private int m_nWndHeight = 0;
	private long m_nLastTime = 0;
	private boolean m_bConnected = true;
	
	public OpenGLRender(int bLoad, int nID) 
	{
		if( m_imageData == null)
		{
			m_imageData = new byte[2160*1280*4];
		}
		
		if( m_imageDataUsed == null)
		{
			m_imageDataUsed = new byte[2160*1280*4];
		}
		
		m_nID = nID;
		
	}

	public int OnConnect() 
	{
		Log.d("OpenGLRender", "OnConnect");
		return 0;
	}   
	
	public int OnDisconnect() 
	{
		Log.d("OpenGLRender", "OnDisconnect");
		return 0;
	}

	
	
	

	private synchronized void LoadImage()
	{
		long nCurrentTime = System.currentTimeMillis();
		if( m_nWidth > 0 )
		{
			// Only m_size bytes are copied; zeroing m_nWidth and m_nHeight below frees the pending
			// slot so SetImage accepts the next frame.
			System.arraycopy(m_imageData,0, m_imageDataUsed,0, m_size);
			m_sizeUsed = m_size;
			m_nWidthUsed = m_nWidth;
			m_nHeightUsed = m_nHeight;
			m_xEyeUsed = m_xEye;
			m_yEyeUsed = m_yEye;
			m_rEyeUsed = m_rEye;
			m_typeUsed = m_type;
			
			m_nWidth = 0;
			m_nHeight = 0;
			
			m_nLastTime = nCurrentTime;
			if( !m_bConnected)
			{
				OnConnect();
				m_bConnected = true;
			}
		}
		
		// No frame for more than 3 seconds counts as a disconnect
		if( m_nLastTime == 0)
		{
			// If no frame has arrived yet, the first call reports a disconnect and stamps the time
			// so this branch does not repeat.
			OnDisconnect();
			m_bConnected = false;
			m_nLastTime = nCurrentTime;
		}
		else if( ((nCurrentTime - m_nLastTime) > 3000) && m_bConnected)
		{
			// Example: last frame at 10000 ms, none by 13001 ms, so one disconnect is reported;
			// m_bConnected false stops repeats.
			OnDisconnect();
			m_nLastTime = (nCurrentTime - m_nLastTime);
			m_bConnected = false;
		}
	}
	
	public synchronized int SetImage(byte[] imageData , int type, int w, int h, int nDataLen, int xEye, int yEye, int rEye)
	{
		// A frame that arrives while the previous one is still pending is dropped, not queued.
		if( m_nWidth <= 0 )
		{
			System.arraycopy(imageData, 0, m_imageData, 0, nDataLen);
			
			m_size = nDataLen;
			m_nWidth = w;
			m_nHeight = h;
			m_type = type;
			m_xEye = xEye;
			m_yEye = yEye;
			m_rEye = rEye;
		}
		
		return 0;
	}
	
    public void onCreateFrame(GL10 gl, int w, int h)
    {
    	if( m_renderBase!=null )
    	{
    		m_renderBase.Reset();
    		m_renderBase.onDelete();
    	}
    		
        // Ids outside 0 to 14 leave m_renderBase as it was.
        switch( m_nID )
        {
        case 0:
        	m_renderBase = new RenderTopViewSphere(); 
        	break;
        
        case 1:
        	m_renderBase = new RenderTopViewSphere4(); 
        	break;
        case 2:
        	m_renderBase = new RenderTopViewSphereVR(); 
        	break;
        case 3:
        	m_renderBase = new RenderTopViewCylinder(); 
        	break;
        case 4:
        	m_renderBase = new RenderTopViewCylinder2(); 
        	break;
        case 5:
        	m_renderBase = new RenderTopViewRoam();
        	break;
        case 6:
        	m_renderBase = new RenderTopViewMixer();
        	break; 
        case 7:
        	m_renderBase = new RenderTopViewOrg();
        	break;  
        	
        case 8:
        	m_renderBase = new RenderWallSphere();
        	break;
        case 9:
        	m_renderBase = new RenderWallRoam();
        	break;
        case 10:
        	m_renderBase = new RenderWallCorrect();
        	break;
        case 11:
        	m_renderBase = new RenderWallOrg();
        	break;
        	
        	
        case 12:
        	m_renderBase = new RenderWideAngleSphere();
        	break;
        case 13:
        	m_renderBase = new RenderWideAngleCorrect();
        	break;
        case 14:
        	m_renderBase = new RenderWideAngleOrg();
        	break;

         	
         default:
        }
        
    	
       m_renderBase.onCreate(gl, 0,0,w,h);

    }
    
    
	public void onDrawFrame(GL10 gl) 
	{ 
		// Rebuilding here keeps renderer creation on the GL thread, whichever thread set the flag.
		if( m_bSurfaceChanged )
		{
			m_bSurfaceChanged = false;
			onCreateFrame( gl,m_nWndWidth,m_nWndHeight );
		}

		LoadImage();
		
		if( m_imageDataUsed != null )
		 if( m_nWidthUsed !=0 && m_nHeightUsed !=0)
		  {  
			//Large ,Renew Render Buffer;
			 if( m_nPicWidth != m_nWidthUsed  || m_nPicHeight != m_nHeightUsed)
			 {
				 // The size starts at 1280 by 720, so a first 1280x720 frame skips this rebuild
				 // while 1920x1080 triggers one.
				 m_nPicWidth    = m_nWidthUsed;
				 m_nPicHeight   = m_nHeightUsed;
				 onCreateFrame( gl,m_nWndWidth,m_nWndHeight );
			 }
			 
			 // Type and eye values come from the copied set each frame, matching m_imageDataUsed.
			 m_renderBase.m_nType   = m_typeUsed;
			 m_renderBase.SetFisheye(m_xEyeUsed, m_yEyeUsed,m_rEyeUsed);  
		 
	         m_renderBase.onDrawFrame(gl,m_imageDataUsed, m_nWidthUsed,m_nHeightUsed);
		  }

		if( m_bSnapshot)
		{
			// Snapshot only raises the flag; the capture runs here on the next drawn frame, and
			// repeat requests before then become one.
			m_renderBase.Snapshot();
			m_bSnapshot = false;
		}
		
	}

	public void onSurfaceChanged(GL10 gl, int w, int h) 
	{
		m_bSurfaceChanged = true;
		m_nWndWidth = w;
		m_nWndHeight = h;
	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{}
	
	public int OnFunction(int nID )
	{
       m_nID = nID; 
       m_bSurfaceChanged = true;
       return 0;
	}
	
	public int Snapshot()
	{
		if (m_bSnapshot)
			return 0;
		m_bSnapshot = true;
		return 0;
	}
}
