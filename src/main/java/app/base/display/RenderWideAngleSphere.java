/*
 * Renders a fisheye frame in display mode 4 and lets gestures steer it. The touch handlers only
 * set fields, and onDrawFrame applies them once per frame. A double click starts a depth
 * animation, a move starts a cruise that keeps rotating on every frame, and a press stops both.
 * While the depth animation runs, zoom, move and further double clicks are ignored.
 */
package app.base.display;

import javax.microedition.khronos.opengles.GL10;

public class RenderWideAngleSphere extends RenderFisheyeBase {
    /**
     * Direction of the current cruise. A value of 1 lowers m_Ry on a vertical cruise, and any
     * other value raises it. Cruise sets it to -1 or 1 at the Ry limits.
     */
    int m_value = 0;
    int m_flag = 1;
    int m_stateMove = 0; // 0 Stop; 1 Move
    float m_step = 0.04f;
    int m_state = 0; // 0 Stop; 1 Start

    RenderWideAngleSphere() {
        m_nDispMode = 4;
        m_Rx = 90;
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
        CreateFisheye(gl10, left, top, width, height);
    }

    @Override
    public void onDelete() {
        DeleteFisheye();
        ReleaseFisheye();
    }

    @Override
    public void onDrawFrame(GL10 gl10, byte[] srcdata, int cx, int cy) {
        UpdateFisheye(srcdata, cx, cy);

        // While animating, depth changes by m_step each frame and is clamped to 0..1. Starting
        // from 1 with a step of -0.04, it reaches 0 after about 25 frames and stays there until
        // onDown resets m_state.
        if (0 != m_state) {
            m_depth += m_step;
            if ((m_step < 0) && (m_depth <= 0)) {
                m_depth = 0;
            }

            if ((m_step > 0) && (m_depth >= 1.0)) {
                m_depth = 1;
            }
        } else {
            ScaleFisheye();
        }

        // After onMove, each frame repeats the gesture's axis and direction at step 0.5 until
        // onDown clears m_stateMove.
        if (1 == m_stateMove) {
            Cruise(m_flag, m_value, 0.5f);
        }

        MoveFisheye();
        DownFisheye();
        DoubleClickFisheye();

        DrawFisheye(m_left, m_top, m_nWndWidth, m_nWndHeight, 0, 0, 1, 0);
    }

    @Override
    public void onDown(float mouseX, float mouseY) {
        m_state = 0;
        m_stateMove = 0;
    }

    @Override
    public void onDoubleClick(float mouseX, float mouseY) {
        if (0 != m_state) {
            return;
        }

        m_state = 1;
        // Below 0.05 the animation grows depth toward 1; otherwise it shrinks depth toward 0.
        if (m_depth < 0.05) {
            m_step = 0.04f;
        } else {
            m_step = -0.04f;
        }
    }


    /**
     * Horizontal steps always change m_Rx by 2, ignore fStep, and stop at the limit. Vertically,
     * reaching fRyMin sets m_value to -1 so the next call raises m_Ry, and reaching fRyMax sets it
     * to 1 so the next call lowers it. Repeated calls therefore sweep m_Ry back and forth between
     * the limits.
     */
    public void Cruise(int nDir, int nZoom, float fStep) {
        float MIN_LOCK_FLAG = 2.0f;

        if (nDir == 1) // 水平方向
        {
            if (nZoom == 1) {
                m_Rx += MIN_LOCK_FLAG;
            } else {
                m_Rx -= MIN_LOCK_FLAG;
            }

        } else // 垂直方向
        {
            if (nZoom == 1) {
                m_Ry -= fStep;
            } else {
                m_Ry += fStep;
            }
        }

        if (m_Rx < m_var.fRxMin) {
            m_Rx = m_var.fRxMin;
        }

        if (m_Rx > m_var.fRxMax) {
            m_Rx = m_var.fRxMax;
        }

        if (m_Ry < m_var.fRyMin) {
            m_Ry = m_var.fRyMin;
            m_value = -1;
        }

        if (m_Ry > m_var.fRyMax) {
            m_Ry = m_var.fRyMax;
            m_value = 1;
        }
    }

    public void Move(int nDir, int nZoom, float fStep) {
        float MIN_LOCK_FLAG = 2.0f;

        if (nDir == 1) // 水平方向
        {
            if (nZoom == 1) {
                m_Rx += MIN_LOCK_FLAG;
            } else {
                m_Rx -= MIN_LOCK_FLAG;
            }

        } else // 垂直方向
        {
            if (nZoom == 1) {
                m_Ry -= fStep;
            } else {
                m_Ry += fStep;
            }
        }

        if (m_Rx < m_var.fRxMin) {
            m_Rx = m_var.fRxMin;
        }

        if (m_Rx > m_var.fRxMax) {
            m_Rx = m_var.fRxMax;
        }

        if (m_Ry < m_var.fRyMin) {
            m_Ry = m_var.fRyMin;
        }

        if (m_Ry > m_var.fRyMax) {
            m_Ry = m_var.fRyMax;
        }
    }

    @Override
    public void onMove(int zVec, int weight) {
        if (0 != m_state) {
            return;
        }

        // Applies one step of 2 at once, then records the axis and direction so that onDrawFrame
        // continues the motion through Cruise.
        Move(zVec, weight, 2);
        m_value = weight;
        m_flag = zVec;
        m_stateMove = 1;
    }

    @Override
    public void onZoom(int zVec) {
        if (0 != m_state) {
            return;
        }

        if (zVec == 1) {
            m_depth -= 0.04f;
        } else {
            m_depth += 0.04f;
        }
    }

    @Override
    public void onDrag(float mouseX, float mouseY) {
    }

    @Override
    public void onEndDrag(float mouseX, float mouseY) {
    }
}
