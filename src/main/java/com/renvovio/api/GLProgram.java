/*
 * A caller makes one GLProgram per video position, calls buildProgram once on the GL thread
 * (isProgramBuilt tells whether it has run), then calls buildTextures with each decoded frame's
 * planes followed by drawFrame. The texture ids and the last frame size are kept between calls, so
 * frames of one size refill the same three textures and only a new size deletes and recreates
 * them. createBuffers may replace the quad at any time, and the next drawFrame uses it.
 */
package com.renvovio.api;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The OpenGL ES 2 program that draws one YUV 4:2:0 planar frame: the Y, U and V planes go to
 * three luminance textures and a fragment shader turns them into RGB on a quad whose corners
 * createBuffers sets. All calls must come from the GL thread.
 */
public class GLProgram {
    private static final String TAG = "GLProgram";

    private static final String VERTEX_SHADER =
            "attribute vec4 vPosition;\n" +
            "attribute vec2 a_texCoord;\n" +
            "varying vec2 tc;\n" +
            "void main() {\n" +
            "  gl_Position = vPosition;\n" +
            "  tc = a_texCoord;\n" +
            "}\n";

    /**
     * Luminance samples come back in .r scaled to 0..1, and U and V are stored around the middle
     * of that range, so subtracting 0.5 centres them at zero before the full-range BT.601
     * conversion; a pixel with u = v = 0.5 gives r = g = b = y.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D tex_y;\n" +
            "uniform sampler2D tex_u;\n" +
            "uniform sampler2D tex_v;\n" +
            "varying vec2 tc;\n" +
            "void main() {\n" +
            "  float y = texture2D(tex_y, tc).r;\n" +
            "  float u = texture2D(tex_u, tc).r - 0.5;\n" +
            "  float v = texture2D(tex_v, tc).r - 0.5;\n" +
            "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n" +
            "}\n";

    /** Texture corners in the order of the default quad: bottom left, bottom right, top left, top right. */
    private static final float[] COORD_VERTICES = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    /**
     * Clip-space corners in triangle-strip order; with the texture coordinates above, the bottom
     * of the screen samples t = 1, the last uploaded row, so the frame's first row shows at the
     * top.
     */
    private static final float[] SQUARE_VERTICES = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

    /** Which of the frame's texture units this program uses: 0 takes units 0..2, 1 takes 3..5, and so on. */
    private final int mTextureBase;
    /**
     * Stays false when compiling or linking fails, which turns drawFrame into a no-op.
     */
    private boolean isProgBuilt = false;
    private int mProgram;
    private int mPositionHandle = -1, mCoordHandle = -1;
    private int mYHandle = -1, mUHandle = -1, mVHandle = -1;
    private int mYTid = -1, mUTid = -1, mVTid = -1;
    /**
     * -1 so the first frame always counts as a size change and makes its textures.
     */
    private int mVideoWidth = -1, mVideoHeight = -1;
    private FloatBuffer mVertexBuffer;
    private final FloatBuffer mCoordBuffer;

    /**
     * Both vertex arrays are made here so drawFrame works before createBuffers is ever called;
     * position 2, for example, uses texture units 6, 7 and 8.
     */
    public GLProgram(int position) {
        mTextureBase = position * 3;
        mVertexBuffer = toBuffer(SQUARE_VERTICES);
        mCoordBuffer = toBuffer(COORD_VERTICES);
    }

    public boolean isProgramBuilt() {
        return isProgBuilt;
    }

    /**
     * Needs a current GL context; on failure the handles stay -1 and isProgramBuilt stays false.
     */
    public void buildProgram() {
        mProgram = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (mProgram == 0) {
            return;
        }
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
        mCoordHandle = GLES20.glGetAttribLocation(mProgram, "a_texCoord");
        mYHandle = GLES20.glGetUniformLocation(mProgram, "tex_y");
        mUHandle = GLES20.glGetUniformLocation(mProgram, "tex_u");
        mVHandle = GLES20.glGetUniformLocation(mProgram, "tex_v");
        isProgBuilt = true;
    }

    /** The quad's four corners, x and y each, in the order of the default quad. */
    public void createBuffers(float[] vertices) {
        mVertexBuffer = toBuffer(vertices);
    }

    /** Loads the three planes of a width x height frame; a new size makes new textures. */
    public void buildTextures(Buffer y, Buffer u, Buffer v, int width, int height) {
        // One flag for all three planes, so a new size recreates every texture; with integer
        // halving a 640 x 480 frame loads Y as 640 x 480 and U and V as 320 x 240.
        boolean sizeChanged = width != mVideoWidth || height != mVideoHeight;
        if (sizeChanged) {
            mVideoWidth = width;
            mVideoHeight = height;
        }
        mYTid = loadPlane(mYTid, sizeChanged, y, width, height);
        mUTid = loadPlane(mUTid, sizeChanged, u, width / 2, height / 2);
        mVTid = loadPlane(mVTid, sizeChanged, v, width / 2, height / 2);
    }

    public void drawFrame() {
        if (!isProgBuilt) {
            return;
        }
        GLES20.glUseProgram(mProgram);
        // Stride 8 is two 4-byte floats per vertex; attribute state belongs to the context, not
        // the program, so it is set on every draw.
        GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 8, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        GLES20.glVertexAttribPointer(mCoordHandle, 2, GLES20.GL_FLOAT, false, 8, mCoordBuffer);
        GLES20.glEnableVertexAttribArray(mCoordHandle);

        // Each sampler uniform is given the unit number, not the texture id; glUniform1i in
        // bindTexture only works here because glUseProgram came first.
        bindTexture(mTextureBase, mYTid, mYHandle);
        bindTexture(mTextureBase + 1, mUTid, mUHandle);
        bindTexture(mTextureBase + 2, mVTid, mVHandle);

        // Four strip vertices make the quad's two triangles; glFinish waits until the GPU has
        // drawn before the arrays are disabled.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glFinish();
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mCoordHandle);
    }

    private void bindTexture(int unit, int textureId, int handle) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(handle, unit);
    }

    private int loadPlane(int textureId, boolean sizeChanged, Buffer data, int width, int height) {
        // A new texture is made only for the first frame or a new size; otherwise glTexImage2D
        // refills the existing one.
        if (textureId < 0 || sizeChanged) {
            if (textureId >= 0) {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            }
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Rows are packed one byte per pixel; with the default alignment of 4, a 161-byte chroma
        // row would be read as 164 and the picture would shear.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        // Linear filtering without mipmaps and clamp-to-edge wrapping are what OpenGL ES 2
        // requires before a texture whose sides aren't powers of two can be sampled.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textureId;
    }

    /**
     * Returns 0, which buildProgram takes as failure, when either shader fails to compile or the
     * link fails.
     */
    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertexShader == 0 || pixelShader == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, pixelShader);
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }

    private static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                Log.e(TAG, "Could not compile shader " + shaderType + ": " + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    /**
     * GL reads client-side vertex arrays from direct memory in native byte order; position goes
     * back to 0 because put leaves it at the end.
     */
    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
