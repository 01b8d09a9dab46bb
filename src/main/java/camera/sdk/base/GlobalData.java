/*
 * Holds one shared, mutable buffer size of 2073600 bytes.
 */
package camera.sdk.base;

public class GlobalData 
{
	static public int m_nBufferSize   = 2073600;
}
