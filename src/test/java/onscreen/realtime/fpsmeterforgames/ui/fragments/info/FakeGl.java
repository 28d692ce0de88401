/*
 * The EGL shadow stores whatever context eglMakeCurrent receives in a static field, and the nested
 * GLES20 shadow reads that field. glGetString therefore yields the extension list only after some
 * context other than EGL_NO_CONTEXT has been made current. InfoFragmentTest installs both classes
 * through @Config.
 */
package onscreen.realtime.fpsmeterforgames.ui.fragments.info;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.shadows.ShadowGLES20;

/** A GL driver for the info test: like a device's, it answers glGetString only while a context is current. */
@Implements(EGL14.class)
public class FakeGl extends ShadowEGL14 {
    private static EGLContext current;

    @Implementation
    protected static boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        current = context;
        return true;
    }

    @Implements(GLES20.class)
    public static class Gles extends ShadowGLES20 {
        @Implementation
        protected static String glGetString(int name) {
            // The same string answers every name; its GL_EXT_color_buffer_float entry is what
            // InfoFragmentTest's "Yes" row expects.
            return current == EGL14.EGL_NO_CONTEXT ? null : "GL_OES_depth24 GL_EXT_color_buffer_float";
        }
    }
}
