/*
 * Robolectric tests of three pieces: the resume path of a continuation with its interceptor,
 * attaching a suppressed exception, and TextAppearance falling back to another typeface when its
 * font fails to load.
 */
package app.coroutine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import text.font.TextAppearance;

import typeface.TypefaceLoadCallback;

@RunWith(RobolectricTestRunner.class)
public class KotlinAndTextPiecesTest {
    /**
     * A context element that passes continuations through unchanged and records the last one
     * released, so the test can see what the continuation gives back.
     */
    static final class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        Continuation<?> released;

        Interceptor() {
            super(ContinuationInterceptor.Key);
        }

        @Override
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            return (Continuation<T>) continuation;
        }

        @Override
        public void releaseInterceptedContinuation(Continuation<?> continuation) {
            released = continuation;
        }
    }

    @Test
    public void continuationResumesItsCompletionAndHandsBackTheInterceptedOne() {
        Interceptor interceptor = new Interceptor();
        Object[] result = new Object[1];
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return interceptor;
            }

            @Override
            public void resumeWith(Object value) {
                result[0] = value;
            }
        };
        // Because invokeSuspend returns a plain value, the test expects resumeWith to pass "step
        // done" straight to the completion.
        ContinuationImpl continuation = new ContinuationImpl(completion) {
            @Override
            protected Object invokeSuspend(Object value) {
                return value + " done";
            }
        };
        // With intercepted set directly, the finished run has a continuation to release to the
        // context's interceptor; afterwards the field must hold CompletedContinuation.
        Continuation<Object> intercepted = completion;
        continuation.intercepted = intercepted;
        continuation.resumeWith("step");
        assertEquals("step done", result[0]);
        assertSame(intercepted, interceptor.released);
        assertSame(CompletedContinuation.INSTANCE, continuation.intercepted);
    }

    @Test
    public void suppressedExceptionIsAttachedToItsCause() {
        Throwable cause = new IllegalStateException();
        Throwable exception = new RuntimeException();
        new c9.a_2().addSuppressed(cause, exception);
        // cause must end up with exactly one suppressed throwable, the second argument.
        assertArrayEquals(new Throwable[] {exception}, cause.getSuppressed());
    }

    @Test
    public void textAppearanceAppliesFallbackAndReportsTheFailedFontLoad() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // Its font family is the framework's "sans-serif" string, not a font file.
        TextAppearance appearance = new TextAppearance(context, androidx.appcompat.R.style.TextAppearance_AppCompat_Large);
        TextPaint paint = new TextPaint();
        int[] failure = new int[1];
        // Only the failure path is checked, so the callback just records the reason.
        appearance.updateDrawState(context, paint, new TypefaceLoadCallback() {
            @Override
            public void onLoaded(Typeface typeface, boolean fromMemory) {
            }

            @Override
            public void onLoadFailed(int reason) {
                failure[0] = reason;
            }
        });
        // Draining the main looper runs whatever the load posted there, so the failure report
        // arrives before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-3, failure[0]);
        // The Large style is 22sp, which is 22 pixels at Robolectric's default density. The
        // fallback typeface must be kept on the appearance and also set on the paint.
        assertEquals(22f, paint.getTextSize(), 0f);
        assertNotNull(appearance.typeface);
        assertSame(appearance.typeface, paint.getTypeface());
    }
}
