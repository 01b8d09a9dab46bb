/*
 * Renders a video frame through the fisheye base with a fixed view: display mode 0, X rotation
 * 324, depth 1, and the camera turned 180 on Y. Each frame only uploads the source data and draws
 * it. Every gesture handler is empty, so touch input never changes the view.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

public class RenderWideAngleOrg extends RenderFisheyeBase {
    RenderWideAngleOrg() {
        m_nDispMode = 0;
        m_Rx = 324f;
        m_Ry = 0;
        m_Rz = 0;

        m_depth = 1;
    }

    @Override
    public void onCreate(GL10 gl10, int left, int top, int width, int height) {
        m_RxCamera = 0;
        m_RyCamera = 180;
        m_RzCamera = 0;

        InitFisheye();
        //原始图
        CreateFisheye(gl10, left, top, width, height);
    }

    @Override
    public void onDelete() {
        // Teardown calls DeleteFisheye before ReleaseFisheye, which reverses onCreate's
        // InitFisheye followed by CreateFisheye.
        DeleteFisheye();
        ReleaseFisheye();
    }

    @Override
    public void onDrawFrame(GL10 gl10, byte[] srcdata, int cx, int cy) {
        UpdateFisheye(srcdata, cx, cy);

        DrawFisheye(m_left, m_top, m_nWndWidth, m_nWndHeight, 1, 0, 1, 0);
    }

    @Override
    public void onMove(int zVec, int height) {
    }

    @Override
    public void onZoom(int zVec) {
    }

    @Override
    public void onDrag(float mouseX, float mouseY) {
    }

    @Override
    public void onDown(float mouseX, float mouseY) {
    }

    @Override
    public void onEndDrag(float mouseX, float mouseY) {
    }

    @Override
    public void onDoubleClick(float mouseX, float mouseY) {
    }
}
