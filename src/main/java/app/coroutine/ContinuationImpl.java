package app.coroutine;

public abstract class ContinuationImpl extends BaseContinuation {
   public transient y8.Continuation<Object> intercepted;
   public final y8.CoroutineContext context;

   public ContinuationImpl() {
      super((y8.Continuation<Object>) null);
      // This constructor always throws a NullPointerException; instances come only from the
      // completion constructor.
      throw null;
   }

   public ContinuationImpl(y8.Continuation<Object> completion) {
      super(completion);
      // With a null completion, context stays null and getContext fails its null check.
      this.context = completion != null ? completion.getContext() : null;
   }

   @Override
   public final y8.CoroutineContext getContext() {
      y8.CoroutineContext context = this.context;
      f9.NullChecks.checkNotNull(context);
      return context;
   }

   @Override
   public final void releaseIntercepted() {
      y8.Continuation<Object> intercepted = this.intercepted;
      // Nothing is handed back when never intercepted or intercepted as itself.
      if (intercepted != null && intercepted != this) {
         y8.CoroutineContext context = this.context;
         f9.NullChecks.checkNotNull(context);
         // reads a static field of the interceptor type before the key lookup
         int classInit = y8.Interceptor.classInitTrigger;
         y8.CoroutineContext.Element element = context.get(y8.Interceptor.Key.INSTANCE);
         f9.NullChecks.checkNotNull(element);
         ((y8.Interceptor) element).releaseInterceptedContinuation(intercepted);
      }

      // Set on every call, including when nothing was released.
      this.intercepted = ReleasedContinuation.INSTANCE;
   }
}
