package renvirex.sdk;

/**
 * One fisheye image as p2ptransdk.updateimage takes it: the lens type, the eye circle (centre and
 * radius in pixels) and the picture's size and row step in bytes. The native side reads these
 * fields by name.
 */
public class ImageInfo {
	public int type;
	public int xEye;
	public int yEye;
	public int rEye;
	public int nWidth;
	public int nHeight;
	public int nWidthStep;
}
