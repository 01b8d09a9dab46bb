/*
 * Declares static native methods whose names and parameters describe conversion, scaling and
 * rotation between the I420, NV12 and NV21 byte layouts. None has a Java body: every call goes to
 * the native library that the static initializer loads, and each returns an int produced there.
 */
package net.yt.lib.yuv;

public class YuvUtils {
	static{
		 // Runs once, when the class is first initialized, before any native method here can be
		 // reached. The UnsatisfiedLinkError from a missing library is not caught, so class
		 // initialization fails and later uses of YuvUtils throw NoClassDefFoundError.
		 System.loadLibrary("yuv2-utils");
		}
	  /**
	   * Java arrays cannot be resized by native code, so the caller must allocate dst_i420_data at
	   * its final size before the call. Width and height are given once, for both source and
	   * destination.
	   */
	  public static native int I420Rotate(byte[] src_i420_data, int width,  
			    int height, byte[] dst_i420_data, int degree);
	  
	  public static native int I420Scale(byte[] src_i420_data, int src_width,  
			    int src_height, byte[] dst_i420_data, int dst_width, int dst_height, int mode);
	  public static native int I420ScaleThenRotate(byte[] src_i420_data, int src_width,  
			    int src_height, byte[] dst_i420_data, int dst_width, int dst_height, int mode, int degree);
	  
	  public static native int I420ToNV21(byte[] src_i420_data,  
			    byte[] dst_nv21_data, int width, int height);
	  public static native int NV12ToI420AndScale(byte[] src_nv12_data,  
			    int width, int height, byte[] dst_i420_data, int dst_width,  
			    int dst_height, int mode);
	  public static native int NV12ToI420AndScaleThenRotate(byte[] src_nv12_data,  
			    int width, int height, byte[] dst_i420_data, int dst_width,  
			    int dst_height, int mode, int degree);
	  
	  public static native int NV12Scale(byte[] src_nv12_data,  
			    int src_width, int src_height, byte[] dst_nv21_data, int dst_width,  
			    int dst_height, int mode);
	  public static native int NV21Scale(byte[] src_nv21_data,  
			    int src_width, int src_height, byte[] dst_nv21_data, int dst_width,  
			    int dst_height, int mode);
	  public static native int NV21ToI420(byte[] src_nv21_data, int width, int height, byte[] dst_i420_data);
	  public static native int NV21ToI420AndScale(byte[] src_nv21_data, int src_width, int src_height,
			  byte[] dst_i420_data, int dst_width, int dst_height, int mode);
	  public static native int NV21ToI420AndScaleThenRotate(byte[] src_nv21_data, int src_width, int src_height, 
			  byte[] dst_i420_data, int dst_width, int dst_height, int mode, int degree);
}
