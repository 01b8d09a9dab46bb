/*
 * Wraps the native p2ptransdk fisheye renderer for subclasses that turn touch gestures into a
 * view. Subclasses call InitFisheye and then CreateFisheye from onCreate. Each onDrawFrame uploads
 * the frame with UpdateFisheye, runs the gesture handlers below, and ends with DrawFisheye, which
 * applies the rotation and depth fields to the native handle. Gesture input arrives through public
 * static fields that every instance shares, and the handlers consume pending flags and dispatch to
 * the subclass callbacks.
 */
package app.base.display;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

import renvirex.sdk.ImageInfo;
import renvirex.sdk.VariableInfo;
import renvirex.sdk.p2ptransdk;

public abstract class RenderFisheyeBase {
	
	public int m_nWndWidth  = 0;
	public int m_nWndHeight = 0;
	public int m_left       = 0;
	public int m_top        = 0;
	
	/**
	 * Eye centre and radius from SetFisheye; UpdateFisheye copies them into the ImageInfo for each
	 * frame.
	 */
	public int  m_xEye  = 0;
	public int  m_yEye  = 0;
	public int  m_rEye  = 0;
	public long m_hFisheye = 0;
	public int  m_nDispMode = 0;
	public int  m_nType = 0;
	
	public VariableInfo m_var = new VariableInfo();
	
	/**
	 * DrawFisheye passes the current rotation and depth to setview. The view angle and camera
	 * angles reach the native handle only once, in CreateFisheye, so subclasses set them before
	 * that call.
	 */
	float m_Rx = 0, m_Ry = 0, m_Rz = 0;
	float m_depth  = 0;
	float m_angle  = 80;
	float m_RxCamera = 0, m_RyCamera = 0, m_RzCamera = 0;
	
	public abstract void onCreate(GL10 gl, int left, int top, int width, int height);
	public abstract void onDelete();
	public abstract void onDrawFrame(GL10 gl, byte[] pY, int nWidth, int nHeight);
	public abstract void onZoom(int flag);
	public abstract void onDoubleClick(float x, float y);
	public abstract void onDown(float x, float y);
	public abstract void onEndDrag(float distx, float disty);
	public abstract void onDrag(float distx, float disty);
	public abstract void onMove(int state, int value);
	
	public int SetFisheye(int nXEye, int nYEye, int nREye)
	{
		m_xEye = nXEye;
		m_yEye = nYEye;
		m_rEye = nREye;
		
		return 0;
	}
	
	public int InitFisheye()
	{
		p2ptransdk.init(1);
		
		return 0;
	}
	
	public int ReleaseFisheye()
	{
		p2ptransdk.release();
		
		return 0;
	}
	
	/**
	 * Must follow InitFisheye. Stores the window rectangle, creates the handle with the subclass's
	 * display mode, applies the angle and camera, and reads the native variables into m_var.
	 */
	public int CreateFisheye(GL10 gl, int left, int top, int width, int height)
	{
		m_left       = left;
		m_top        = top;
		m_nWndWidth  = width;
		m_nWndHeight = height;
		m_hFisheye = p2ptransdk.create(m_nDispMode);
		
		p2ptransdk.setviewangle(m_hFisheye, m_angle);
		p2ptransdk.setcamera(m_hFisheye, m_RxCamera, m_RyCamera, m_RzCamera);
		
		p2ptransdk.getvariables(m_hFisheye, m_var);
		return 0;
	}
	
	public int DeleteFisheye()
	{
		// The handle is zeroed after deletion, so a second call does nothing.
		if(m_hFisheye!=0)
		{
			p2ptransdk.delete(m_hFisheye);
			m_hFisheye = 0;
		}
		return 0;
	}
	
	public int UpdateFisheye(byte[] buf, int nWidth, int nHeight)
	{
		ImageInfo info = new ImageInfo();
		info.type     = m_nType;
		info.xEye     = m_xEye;
		info.yEye     = m_yEye;
		info.rEye     = m_rEye;
		info.nWidth   = nWidth;
		info.nHeight  = nHeight;
		
		// Row stride in bytes: type 0 holds three bytes per pixel, so a 640-wide frame gets 1920;
		// other types get one byte per pixel.
		if(m_nType == 0)
			info.nWidthStep = 3*nWidth;
		else
			info.nWidthStep = nWidth;
		
		p2ptransdk.updateimage(info, buf);
		
		return 0;
	}
	
	/**
	 * Callers set m_Rx, m_Ry, m_Rz and m_depth first, because they are pushed here before drawing.
	 * A border is drawn only when nShowFrame is 1.
	 */
	public int DrawFisheye(int left, int top, int width, int height, int nType, float stepTheta, int nTextureIndex, int nShowFrame)
	{
		p2ptransdk.setwin(m_hFisheye, left, top, width, height, nType, stepTheta);
		p2ptransdk.setview(m_hFisheye, m_Rx, m_Ry, m_Rz, m_depth);
		p2ptransdk.drawimage(m_hFisheye, nTextureIndex);
		if(nShowFrame == 1)
			p2ptransdk.drawframe(left, top, width, height);
		
		return 0;
	}
	
	public int MaskFisheye(float left, float top, float width, float height)
	{
		p2ptransdk.setmask(m_hFisheye, left, top, width, height);
		
		return 0;
	}
	
	public int EnableMaskFisheye(int nEnable)
	{
		p2ptransdk.enablemask(m_hFisheye, nEnable);
		
		return 0;
	}
	
	/**
	 * Pending-tap flags and the last touch point, shared by every instance. Each handler runs its
	 * callback once per set flag and then clears the flag.
	 */
	public static boolean m_bUpdateDoubleClick = false;
	public static float   m_nX = 0;
	public static float   m_nY = 0;
	
	public int DoubleClickFisheye()
	{
		if(m_bUpdateDoubleClick)
		{
			onDoubleClick(m_nX, m_nY);
			m_bUpdateDoubleClick = false;
		}
		
		return 0;
	}
	
	public static boolean m_bUpdateDown = false;
	
	public int DownFisheye()
	{
		if(m_bUpdateDown)
		{
			onDown(m_nX, m_nY);
			m_bUpdateDown = false;
		}
		
		return 0;
	}

	public static boolean m_bUpdatDouble = false;
	public static float   m_nX1 = 0, m_nY1 = 0;
	public static float   m_nX2 = 0, m_nY2 = 0;

	float m_baseValue = 0;
	
	/**
	 * The first call after Reset only records the distance between the two touch points. Later
	 * calls compare it with the previous distance: 100 then 120 gives ratio 1.2 and onZoom(1), 120
	 * then 90 gives onZoom(-1), and an equal distance gives neither. Depth is then clamped to
	 * 0..1.
	 */
	public int ScaleFisheye()
	{
		if(!m_bUpdatDouble)
			return 0;
		
		float value = (float)Math.sqrt((m_nX1-m_nX2)*(m_nX1-m_nX2) + (m_nY1-m_nY2)*(m_nY1-m_nY2));
		Log.d("Fisheye", "value="+value);
		if( m_baseValue==0 )
		{
			m_baseValue = value;
		}
		else
		{
			float fRatio = value / m_baseValue;
			if(fRatio > 1)
			{
				onZoom(1);
			}
			else if(fRatio < 1)
			{
				onZoom(-1);
			}
			
			if(m_depth>1)
				m_depth  = 1;
			if(m_depth < 0)
				m_depth = 0;
			
			m_baseValue = value;
		}
		m_bUpdatDouble = false;		
		
		return 0;
	}
	
	public static float   m_distanceH = 0;
	public static float   m_distanceV = 0;
	public static boolean m_bDrag     = false;
	
	/**
	 * Runs every frame, so onEndDrag is called repeatedly while no drag is active. Distances are
	 * divided by ten, for example 50 becomes 5.
	 */
	public int DragFisheye()
	{
		if(!m_bDrag)
		{
			onEndDrag(m_distanceH / 10, m_distanceV / 10);
		}
		else
		{
			onDrag(m_distanceH / 10, m_distanceV / 10);
		}
		
		return 0;
	}
	
	public static float   m_mode      = 0;
	public static float   m_velocityX = 0;
	public static float   m_velocityY = 0;
	public static float   m_scrollStep= 0;
	public static boolean m_bUpdateFly=false;

	public static final float H_OFFSET_BASE = 1000;
	public static final float SCALE_STEP = 0.1f;
	public static final float STEP_BASE_SLOW = 100;
	public static final float STEP_BASE_FAST = 200;
	public static final float STEP_OFFSET = 5;
			
	// Fling inertia: slow the velocity down each frame and emit move steps along the dominant axis
	public int MoveFisheye()
	{
		// The faster axis wins, and ties go to vertical. The speed moves toward zero by
		// m_scrollStep and is zeroed once it would cross zero or the step drops below 5. The
		// remaining speed divided by 1000, truncated, is the number of onMove calls: velocityX
		// 3500 with step 200 leaves 3300, so onMove(0, -1) runs three times.
		int nTime = 0;
		int nState = 0;
		int flag=1;
		int hOffset = (int)H_OFFSET_BASE;
		if( Math.abs(m_velocityX)>Math.abs(m_velocityY) )
		{
			if(m_velocityX > 0)
			{
				m_velocityX -= m_scrollStep;
				if(m_velocityX < 0 || m_scrollStep/hOffset < 0.005f)
					m_velocityX = 0;
				nTime = (int)m_velocityX/hOffset;
				
				nState = -1;
				flag=0;
			}
			else if(m_velocityX < 0)
			{
				m_velocityX += m_scrollStep;
				if(m_velocityX > 0 || m_scrollStep/hOffset < 0.005f)
					m_velocityX = 0;
				nTime = (int)-m_velocityX/hOffset;
				
				nState = 1;
				flag=0;
			}
		}
		else
		{
			if(m_velocityY > 0)
			{
				m_velocityY -= m_scrollStep;
				if(m_velocityY < 0 || m_scrollStep/hOffset < 0.005f)
					m_velocityY = 0;
				nTime = (int)m_velocityY/hOffset;
				
				nState = 1;
				flag=1;
			}
			else if(m_velocityY < 0)
			{
				m_velocityY += m_scrollStep;
				if(m_velocityY > 0 || m_scrollStep/hOffset < 0.005f)
					m_velocityY = 0;
				nTime = (int)-m_velocityY/hOffset;
				
				nState = -1;
				flag=1;
			}
		}
		while(nTime-->0)
			onMove(flag, nState);
		
		// The step shrinks by 5 each frame, so each frame removes less speed than the frame
		// before.
		if(m_scrollStep > 0)
			m_scrollStep = m_scrollStep-STEP_OFFSET;
		
		return 0;
	}

	/**
	 * Zeroing m_baseValue makes the next pinch start a new baseline. The drag and pinch flags are
	 * left unchanged.
	 */
	public int Reset()
	{
		m_velocityX = 0;
		m_velocityY = 0;
		m_scrollStep = 0;
		m_baseValue = 0;
		m_bUpdateDoubleClick = false;
		m_bUpdateDown = false;
		
		return 0;
	}
	
	/**
	 * Reads the window back at four bytes per pixel, which matches ARGB_8888, and saves it as a
	 * quality-90 JPEG named by the current milliseconds. Returns -1 only when the file cannot be
	 * opened; an encoding failure is printed and the method still returns 0.
	 */
	public int Snapshot()
	{
		byte[] buf = new byte[m_nWndWidth*m_nWndHeight*4];
		p2ptransdk.snapshot(0, 0, m_nWndWidth, m_nWndHeight, buf);
		
		ByteBuffer b = ByteBuffer.wrap(buf);
		b.order(ByteOrder.LITTLE_ENDIAN);
        b.rewind();
		
		String root_sd = Environment.getExternalStorageDirectory().getAbsolutePath();
		String cache   = root_sd + "/fisheye/";
		File   fileDir = new File(cache);
		if(!fileDir.exists())
			fileDir.mkdirs();
		String path = cache+System.currentTimeMillis()+".jpg";
		
		BufferedOutputStream bos = null;
		try 
		{
			try
			{
	            bos = new BufferedOutputStream(new FileOutputStream(path));
            } 
			catch (FileNotFoundException e) 
			{
	            e.printStackTrace();
	            return -1;
            }
			Bitmap bmp = Bitmap.createBitmap(m_nWndWidth, m_nWndHeight, Bitmap.Config.ARGB_8888);
			bmp.copyPixelsFromBuffer(b);
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, bos);
			bmp.recycle();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally 
		{
			if (bos != null) 
			{
				try
				{
					bos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return 0;
	}
}
