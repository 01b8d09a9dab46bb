package renvirex.sdk;

/**
 * The rotation limits, in degrees, of a fisheye view, which p2ptransdk.getvariables fills in by
 * field name. The renderers keep their rotations within them.
 */
public class VariableInfo {
	public float fRxMin;
	public float fRxMax;
	public float fRyMin;
	public float fRyMax;
	public float fRzMin;
	public float fRzMax;
}
