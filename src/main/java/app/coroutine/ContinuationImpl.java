/*
 * Base for Kotlin suspend-function continuations. It keeps the caller's coroutine context and the
 * intercepted wrapper that the dispatcher made for it, so that wrapper can be handed back to the
 * interceptor when releaseIntercepted is called.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends BaseContinuationImpl {
   public transient Continuation<Object> intercepted;
   public final CoroutineContext context;

   public ContinuationImpl() {
      super(null);
      throw null;
   }

   public ContinuationImpl(Continuation<Object> completion) {
      super(completion);
      // The context is taken from completion once; with a null completion it stays null, and
      // getContext then fails its check.
      this.context = completion != null ? completion.getContext() : null;
   }

   @Override
   public final CoroutineContext getContext() {
      CoroutineContext context = this.context;
      Intrinsics.checkNotNull(context);
      return context;
   }

   @Override
   public final void releaseIntercepted() {
      Continuation<Object> intercepted = this.intercepted;
      if (intercepted != null && intercepted != this) {
         CoroutineContext context = this.context;
         Intrinsics.checkNotNull(context);
         CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
         Intrinsics.checkNotNull(element);
         ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
      }

      // The completed marker replaces the reference whether or not anything was released.
      this.intercepted = CompletedContinuation.INSTANCE;
   }
}
