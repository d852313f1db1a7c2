package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * Wait nodes for waiters.
 */
public final class WaiterNode {
    public volatile Thread thread;
    public volatile WaiterNode next;

    public WaiterNode() {
        // This constructor records the calling thread. The int constructor leaves thread null.
        AbstractFuture.f.E(this, Thread.currentThread());
    }

    // Creates a node without registering the current thread.
    public WaiterNode(int waiterNextInitialized) {}

    /**
     * Built with the int constructor, so its thread stays null.
     */
    public static final WaiterNode SENTINEL = new WaiterNode(0);
}
