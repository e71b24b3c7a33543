// Stand-in for Firebase's DelegatingScheduledFuture (a library internal that app/audio/DispatchTask's library cases use; no public API).
package executor;

import futures.BaseFuture;

public class TaskFuture extends BaseFuture {
}
