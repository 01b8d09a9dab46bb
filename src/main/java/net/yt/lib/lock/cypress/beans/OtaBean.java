/*
 * Holds an offset, a length and a finish flag as public fields, printed together by toString.
 */
package net.yt.lib.lock.cypress.beans;

public class OtaBean {
    public int offset;
    public int length;
    public boolean finish;

    @Override
    public String toString() {
        return "OtaBean{" +
                "offset=" + offset +
                ", length=" + length +
                ", finish=" + finish +
                '}';
    }
}
