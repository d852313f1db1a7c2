/*
 * Handle for one scheduled Runnable: dispose() passes that task to removeCallbacks on the
 * context's b field, repeating the same removal on every call.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerContext context;
    public final Runnable task;

    public HandlerDisposable(HandlerContext handlerContext, Runnable runnable) {
        this.context = handlerContext;
        this.task = runnable;
    }

    @Override
    public final void dispose() {
        HandlerContext handlerContext = context;
        handlerContext.b.removeCallbacks(task);
    }
}
