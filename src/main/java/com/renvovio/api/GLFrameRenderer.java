/*
 * Draws planar YUV 4:2:0 frames with OpenGL ES 2.0, pulling each frame from native code by a
 * position index. On each draw, onDrawFrame fills a reusable byte array and splits it into Y, U
 * and V copies. When the frame or surface size changes, it resizes the plane buffers and the
 * aspect-fitted quad. It then uploads the planes through GLProgram and draws. The plane buffers
 * are shared between the sizing, filling and drawing steps under the instance lock. While
 * isAlwaysRefresh is set and a target surface exists, each draw requests the next one, so
 * rendering runs as a loop.
 */
package com.renvovio.api;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import com.renvovio.Lancensapp.JNIInterface;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLFrameRenderer implements GLSurfaceView.Renderer {
    private String TAG = "GLFrameRenderer>>";

    private GLProgram prog ;
    private GLSurfaceView mTargetSurface;
    private OnVideoPlayListener mListener;
    /**
     * Size of the last frame with a positive width and height; the plane buffers match it, and 0
     * means no frame has arrived yet.
     */
    private int mVideoWidth = 0, mVideoHeight = 0;
    /**
     * Area used for aspect fitting: 1280x720 or the display size depending on the constructor,
     * replaced by the real size in onSurfaceChanged.
     */
    private int mSurfaceWidth,mSurfaceHeight ;
    /**
     * Degrees set by setOrientation: 0 and 180 fit the video upright, while 90 and every other
     * value fit it turned a quarter turn.
     */
    private int orientation = 0 ;
    /**
     * Each renderer instance has its own buffer, so frames for different positions never pass
     * through the same array.
     */
    private byte[] yuv420pBuf ;
    private ByteBuffer yPlane, uPlane, vPlane;
    private int position ;
    private boolean getFrameAble = false;
    /**
     * Largest accepted luma sample count; it equals 1920*1080, so an accepted frame needs at most
     * 1920*1080*3/2 bytes and fits yuv420pBuf.
     */
    private static final int MAX = 2073600 ;

    private boolean isAlwaysRefresh; // 是否一直需要更新
    /**
     * Left and top edges of the quad in clip space; with right = left + 2 and bottom = top - 2 it
     * spans -1..1 on both axes before scaling.
     */
    private float leftCoordinateX = -1;
    private float topCoordinateY = 1;
    /**
     * No target surface and refresh off: frames are still fetched but nothing is drawn or
     * requested until setAlwaysRefresh(true).
     */
    public GLFrameRenderer(int position) {
        this.position = position ;
        this.isAlwaysRefresh = false ;
        this.mSurfaceWidth = 1280 ;
        this.mSurfaceHeight = 720 ;
        prog = new GLProgram(0);
        getFrameAble = true ;
    }

    public GLFrameRenderer(OnVideoPlayListener OnVideoPlayListener, GLSurfaceView target, DisplayMetrics dm, int position) {
        this.mListener = OnVideoPlayListener;
        this.mTargetSurface = target;
        this.mSurfaceWidth = dm.widthPixels ;
        this.mSurfaceHeight = dm.heightPixels ;
        this.position = position ;
        this.isAlwaysRefresh = true ;
        prog = new GLProgram(0);
        getFrameAble = true ;
    }        
        
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        if( !prog.isProgramBuilt( ) ){
            prog.buildProgram();
        }
    }

    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        updateWidthHeight( width , height );
    }

    public void onDrawFrame(GL10 glUnused) {
        
        int[] outWH = {0,0};
        if(yuv420pBuf == null){
            yuv420pBuf = new byte[1920*1080*3/2] ;
        }
        // outWH starts at {0,0} and is read back as width and height, so when the fetch is skipped
        // the frame length is 0.
        if (getFrameAble)
            JNIInterface.getFrameMore(yuv420pBuf,outWH,position);
        int width = outWH[0] ;
        int height = outWH[1] ;
        int length = width * height;

        // Oversized frames are dropped undrawn, but a new render is still requested so the loop
        // keeps polling.
        if(length > MAX ){
            if( null != mTargetSurface && isAlwaysRefresh){
                mTargetSurface.requestRender();
            }

            return ;
        }

        // I420 split: Y is width*height bytes, then U and V a quarter each; for 640x480 the ranges
        // are 0..307200, 307200..384000, 384000..460800. With length 0 all copies are empty.
        byte[] y = Arrays.copyOfRange(yuv420pBuf, 0, length); // Y
        byte[] u = Arrays.copyOfRange(yuv420pBuf, length, length + length / 4); // U
        byte[] v = Arrays.copyOfRange(yuv420pBuf, length + length / 4,length + length / 2); // V

        // Sizing runs before the fill, so the planes already have this frame's size when
        // update(y,u,v) writes; the listener is called on every frame with a positive size, not
        // only the first.
        if( width > 0 && height > 0 ){
            update( width , height );
            if(mListener != null ){
                mListener.onPlayStart() ;
            }
        }

        update(y,u,v);

        synchronized (this) {
            if (yPlane != null && isAlwaysRefresh) {
                ((Buffer) yPlane).position(0);
                ((Buffer) uPlane).position(0);
                ((Buffer) vPlane).position(0);
                prog.buildTextures(yPlane, uPlane, vPlane, mVideoWidth, mVideoHeight);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                prog.drawFrame();
            }
        }
        
        if( null != mTargetSurface && isAlwaysRefresh){
            mTargetSurface.requestRender();
        }
    }

    private void update( int w , int h ){
        if( w > 0 && h > 0 ){
            if( mSurfaceWidth > 0 && mSurfaceHeight > 0){
                // f1 is surface height/width and f2 the video's (w/h when turned a quarter turn).
                // If f1 < f2, x shrinks by f1/f2, else y by f2/f1. Example: surface 1280x720 (f1
                // 0.5625) and video 640x480 at 0 degrees (f2 0.75) give x scale 0.75, a
                // 960-pixel-wide image.
                float f1 = mSurfaceHeight * 1.0f / mSurfaceWidth;
                float f2 = 0;

                if( orientation != 0 && orientation != 180 ){
                    f2 = w * 1.0f / h;
                    if ( f1 == f2 ){
                        updateVideo(1.0f, 1.0f );
                    }else if ( f1 < f2 ){
                        updateVideo(f1 / f2, 1.0f);
                    }else {
                        updateVideo(1.0f, f2 / f1);
                    }
                }else {
                    f2 = h * 1.0f / w;
                    if ( f1 == f2 ){
                        updateVideo(1.0f, 1.0f );
                    }else if ( f1 < f2 ){
                        updateVideo(f1 / f2, 1.0f);
                    }else {
                        updateVideo(1.0f, f2 / f1);
                    }
                }
            }

            // Y gets w*h bytes and U and V get w*h/4 each, the same lengths onDrawFrame copies,
            // odd sizes rounding alike.
            if (w != mVideoWidth || h != mVideoHeight) {
                this.mVideoWidth = w;
                this.mVideoHeight = h;
                int yarraySize = mVideoWidth * mVideoHeight;
                int uvarraySize = yarraySize / 4;
                synchronized (this) {
                    if (yPlane != null) {
                        yPlane = null ;
                    }
                    if (uPlane != null) {
                        uPlane = null ;
                    }
                    if (vPlane != null) {
                        vPlane = null ;
                    }
                    yPlane = ByteBuffer.allocate( yarraySize );
                    uPlane = ByteBuffer.allocate( uvarraySize );
                    vPlane = ByteBuffer.allocate( uvarraySize );
                }
            }
        }
    }

    private void updateVideo(float x, float y) {
        if( orientation == 0 || orientation == 180 ){
            float[] VertexCoordinatesBuffers = new float[8];
            // Orientation 0 lists bottom-left, bottom-right, top-left, top-right; 180 lists the
            // same corners in reverse.
            if( orientation == 0){
                VertexCoordinatesBuffers[0] = leftCoordinateX * x;
                VertexCoordinatesBuffers[1] = (topCoordinateY - 2f) * y;
                
                VertexCoordinatesBuffers[2] = (leftCoordinateX + 2f) * x;
                VertexCoordinatesBuffers[3] = (topCoordinateY - 2f) * y;
                
                VertexCoordinatesBuffers[4] = leftCoordinateX * x;
                VertexCoordinatesBuffers[5] = topCoordinateY * y;
                
                VertexCoordinatesBuffers[6] = (leftCoordinateX + 2f) * x;
                VertexCoordinatesBuffers[7] = topCoordinateY * y;
            }else {
                VertexCoordinatesBuffers[0] = (leftCoordinateX + 2f )* x;
                VertexCoordinatesBuffers[1] = topCoordinateY * y;

                VertexCoordinatesBuffers[2] = leftCoordinateX * x;
                VertexCoordinatesBuffers[3] = topCoordinateY * y;

                VertexCoordinatesBuffers[4] = (leftCoordinateX + 2f )* x;
                VertexCoordinatesBuffers[5] = (topCoordinateY - 2f )* y;

                VertexCoordinatesBuffers[6] = leftCoordinateX * x;
                VertexCoordinatesBuffers[7] = (topCoordinateY - 2f )* y;
            }

            if (prog != null) {
                prog.createBuffers(VertexCoordinatesBuffers);
            }
        }else {
            float[] VertexCoordinatesBuffers = new float[8];
    
            // 90 lists top-left, bottom-left, top-right, bottom-right; any other value lists
            // bottom-right, top-right, bottom-left, top-left.
            if( orientation == 90){
                VertexCoordinatesBuffers[0] = leftCoordinateX * x;
                VertexCoordinatesBuffers[1] = topCoordinateY * y;
    
                VertexCoordinatesBuffers[2] = leftCoordinateX * x;
                VertexCoordinatesBuffers[3] = (topCoordinateY - 2f) * y;
    
                VertexCoordinatesBuffers[4] = (leftCoordinateX + 2f) * x;
                VertexCoordinatesBuffers[5] = topCoordinateY * y;
    
                VertexCoordinatesBuffers[6] = (leftCoordinateX + 2f) * x;
                VertexCoordinatesBuffers[7] = (topCoordinateY - 2f) * y;
            }else {
                VertexCoordinatesBuffers[0] = (leftCoordinateX + 2f) * x;
                VertexCoordinatesBuffers[1] = (topCoordinateY - 2f) * y;
    
                VertexCoordinatesBuffers[2] = (leftCoordinateX + 2f) * x;
                VertexCoordinatesBuffers[3] = topCoordinateY * y;
    
                VertexCoordinatesBuffers[4] = leftCoordinateX * x;
                VertexCoordinatesBuffers[5] = (topCoordinateY - 2f) * y;
    
                VertexCoordinatesBuffers[6] = leftCoordinateX * x;
                VertexCoordinatesBuffers[7] = topCoordinateY * y;
            }
    
            if (prog != null) {
                prog.createBuffers(VertexCoordinatesBuffers);
            }
        }
    }

    private void update(byte[] y, byte[] u, byte[] v) {
        synchronized (this) {
            if (yPlane != null && uPlane != null && vPlane != null){
                ((Buffer) yPlane).clear();
                ((Buffer) uPlane).clear();
                ((Buffer) vPlane).clear();
                yPlane.put(y, 0, y.length);
                uPlane.put(u, 0, u.length);
                vPlane.put(v, 0, v.length);
            }
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOnVideoPlayListener(OnVideoPlayListener listener){
        this.mListener = listener ;
    }

    /**
     * Before any frame arrives the video size is 0, so the refit does nothing.
     */
    public void updateWidthHeight( int width , int height ){
        this.mSurfaceWidth = width ;
        this.mSurfaceHeight = height ;
        update( mVideoWidth , mVideoHeight );
    }

    public interface OnVideoPlayListener{
        void onPlayStart( );
    }

    public boolean isAlwaysRefresh() {
        return isAlwaysRefresh;
    }

    /**
     * Turning refresh on requests a render so the loop in onDrawFrame restarts.
     */
    public void setAlwaysRefresh(boolean alwaysRefresh) {
        isAlwaysRefresh = alwaysRefresh;
        if( null != mTargetSurface && isAlwaysRefresh){
            mTargetSurface.requestRender( );
        }
    }

    public int getVideoWidth( ){
        return this.mVideoWidth;
    }

    public int getVideoHeight( ){
        return this.mVideoHeight;
    }

    public boolean isGetFrameAble() {
        return getFrameAble;
    }

    public void setGetFrameAble(boolean getFrameAble) {
        this.getFrameAble = getFrameAble;
        // Refresh follows fetching, so disabling fetching also ends the render loop.
        setAlwaysRefresh(getFrameAble);
    }
}
