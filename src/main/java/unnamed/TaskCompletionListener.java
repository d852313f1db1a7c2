/*
 * Listener contract with onComplete, which receives a finished Task, and a separate reset call.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskCompletionListener {
    void onComplete(Task task);

    void reset();
}
