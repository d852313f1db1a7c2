/*
 * Keeps a list of suppressed throwables for each primary throwable, in a concurrent map whose keys
 * refer to the primary weakly. An entry therefore lasts no longer than its throwable. Lists are
 * created on first use and may be appended to from several threads.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentSuppressionStrategy extends SuppressionStrategy {
    public final WeakKeyedMap weakSuppressionCache = new WeakKeyedMap(1);

    @Override // unnamed.SuppressionStrategy
    public final void addSuppressed(Throwable th, Throwable th2) {
        if (th2 == th) {
            throw new IllegalArgumentException("Self suppression is not allowed.", th2);
        }
        WeakKeyedMap cache = this.weakSuppressionCache;
        ReferenceQueue referenceQueue = cache.queue;
        // Drop entries whose throwables have been garbage collected.
        while (true) {
            Reference poll = referenceQueue.poll();
            if (poll == null) {
                break;
            }
            cache.entries.remove(poll);
        }
        ConcurrentHashMap entries = cache.entries;
        // The lookup key has no queue because it is only compared. Only the key that is stored is
        // registered with the queue, so its clearing shows up in the purge above.
        List list = (List) entries.get(new WeakThrowableKey(th, null));
        if (list == null) {
            list = new Vector(2);
            // putIfAbsent settles a race between two threads creating a list for the same
            // throwable: the loser adopts the winner's list, so no addition is lost.
            List existing = (List) entries.putIfAbsent(new WeakThrowableKey(th, referenceQueue), list);
            if (existing != null) {
                list = existing;
            }
        }
        list.add(th2);
    }
}
