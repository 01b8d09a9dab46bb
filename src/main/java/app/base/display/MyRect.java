/*
 * Axis-aligned rectangle with a hit test that counts points on its edges, up to left+width and
 * top+height, as inside.
 */
package app.base.display;

public class MyRect 
{
	public int left;
    public int top;
    public int width;
    public int height;

    MyRect( int l, int t, int w , int h){left = l; top = t; width = w; height = h;}
    
    boolean IsIn(int x, int y)
    {
        if (x < left || x > (left + width))
            return false;

        if (y < top || y > (top + height))
            return false;

        return true;
    }
    
    
}
