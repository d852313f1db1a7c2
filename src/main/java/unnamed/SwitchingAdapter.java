/*
 * Implements many small callback, factory and listener interfaces in one class, with kind, set at
 * construction, picking the behavior of the four methods that switch on it. Many overrides are
 * fixed answers: empty bodies, constant returns, or exceptions for unsupported operations. The
 * working parts are a UTF-8 validator over signed bytes, a JSON serializer for ad request and
 * response records, Task continuations, executor factories built on ThreadPoolExecutor with idle
 * core threads allowed to time out, and a flow command for coroutine sharing.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzbd;
import com.google.android.gms.ads.internal.util.zzbl;
import com.google.android.gms.ads.internal.util.zzbv;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.zas;
import com.google.android.gms.internal.ads.zzack;
import com.google.android.gms.internal.ads.zzacm;
import com.google.android.gms.internal.ads.zzadv;
import com.google.android.gms.internal.ads.zzadx;
import com.google.android.gms.internal.ads.zzaes;
import com.google.android.gms.internal.ads.zzaet;
import com.google.android.gms.internal.ads.zzafa;
import com.google.android.gms.internal.ads.zzalt;
import com.google.android.gms.internal.ads.zzalv;
import com.google.android.gms.internal.ads.zzan;
import com.google.android.gms.internal.ads.zzbep;
import com.google.android.gms.internal.ads.zzbpv;
import com.google.android.gms.internal.ads.zzbqa;
import com.google.android.gms.internal.ads.zzbqb;
import com.google.android.gms.internal.ads.zzccr;
import com.google.android.gms.internal.ads.zzchd;
import com.google.android.gms.internal.ads.zzcup;
import com.google.android.gms.internal.ads.zzdv;
import com.google.android.gms.internal.ads.zzedp;
import com.google.android.gms.internal.ads.zzgfp;
import com.google.android.gms.internal.base.zam;
import com.google.android.gms.internal.cloudmessaging.zzb;
import com.google.android.gms.internal.firebase_auth_api.zzam;
import com.google.android.gms.internal.firebase_messaging.zza;
import com.google.android.gms.internal.measurement.zzbu;
import com.google.android.gms.stats.zzd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.internal.zzag;
import com.belbetor.android.listener.HttpConnListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchingAdapter implements SharingStarted, HttpConnListener, OnCompleteListener, Continuation, zam, zas,
        RewardItem, zzack, zzadx, StreamSeeker, zzalt, zzd, zzbl, zzccr, zzbqb, zzbd, zzbv, zzbu, zzb, zza, zzgfp, zzam, zzbqa {
    /**
     * Read only by zzb_3, then, zzb(Object) and toString; every other method behaves the same for
     * all kinds.
     */
    public final int kind;

    public SwitchingAdapter(int kind) {
        this.kind = kind;
    }

    private final void logException(Exception exception, int level) {
    }

    private final void reportException(Exception exception, int level) {
    }

    private final void logMessage(int level, String message) {
    }

    private final void reportMessage(int level, String message) {
    }

    /**
     * Returns whether bytes from index up to limit form well-formed UTF-8, testing signed byte
     * values directly: continuation bytes are -128..-65, -62..-33 lead two-byte sequences,
     * -32..-17 three-byte and -16..-12 four-byte.
     */
    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // Skip the leading ASCII run
        for (; index < limit && bytes[index] >= 0; index++) {
        }
        // Final state is 0 for valid input, -1 for a malformed sequence, the negative lead byte
        // for a truncated two-byte sequence, or Utf8Checker.incompleteState's value for a
        // truncated longer one; only 0 yields true.
        int state;
        check: {
            if (index < limit) {
                while (index < limit) {
                    int next = index + 1;
                    state = bytes[index];
                    if (state < 0) {
                        if (state < -32) {
                            // Two-byte sequence
                            if (next >= limit) {
                                break check;
                            }
                            // Leads below -62, which include stray continuation bytes and the
                            // overlong-only -64 and -63 (0xC0, 0xC1), fail.
                            if (state >= -62) {
                                // index moves ahead before the continuation test; a failed test
                                // falls through to state = -1, so the early move has no effect on
                                // the result.
                                index += 2;
                                if (bytes[next] <= -65) {
                                    continue;
                                }
                            }
                        } else if (state < -16) {
                            // Three-byte sequence
                            if (next >= limit - 1) {
                                state = Utf8Checker.incompleteState(bytes, next, limit);
                                break check;
                            }
                            int third = index + 2;
                            byte second = bytes[next];
                            // The second byte must be a continuation; after lead -32 (0xE0) it
                            // must be at least -96 (0xA0) to rule out overlong forms, and after
                            // -19 (0xED) below -96 to rule out surrogates.
                            if (second <= -65 && (state != -32 || second >= -96) && (state != -19 || second < -96)) {
                                index += 3;
                                if (bytes[third] <= -65) {
                                    continue;
                                }
                            }
                        } else {
                            // Four-byte sequence
                            if (next >= limit - 2) {
                                state = Utf8Checker.incompleteState(bytes, next, limit);
                                break check;
                            }
                            int third = index + 2;
                            int second = bytes[next];
                            if (second <= -65) {
                                second += 112;
                                // Adding 112 to the second byte and the lead shifted left 28 (its
                                // low nibble moved to the top) gives a sum whose >> 30 is zero
                                // only for allowed pairs. E.g. lead -16 (0xF0) adds 0, so the
                                // second byte needs at least -112 (0x90); lead -12 (0xF4) adds 4
                                // << 28, so it must be below -112; leads -11 and up give 2^30 or
                                // more, or a negative sum, and fail.
                                if (second + (state << 28) >> 30 == 0) {
                                    int fourth = index + 3;
                                    if (bytes[third] <= -65) {
                                        index += 4;
                                        if (bytes[fourth] <= -65) {
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                        state = -1;
                        break check;
                    }
                    // Bytes at or above 0 are ASCII and advance one position.
                    index = next;
                }
            }
            // Reached when the loop consumes every byte, including an empty or all-ASCII range.
            state = 0;
        }
        return state == 0;
    }

    @Override
    public void zzc(zzacm output, zzdv data) {
    }

    @Override
    public Flow command(StateFlow subscriptionCount) {
        // Each collection starts a fresh flow run by a LazySharingCommand given the subscription
        // count and null.
        return FlowKt.flow(new LazySharingCommand(subscriptionCount, null));
    }

    @Override
    public String getType() {
        // As a RewardItem this reports an empty type and, in getAmount, an amount of 1.
        return "";
    }

    @Override
    public int getAmount() {
        return 1;
    }

    @Override
    public void onComplete(Task task) {
    }

    @Override
    public JSONObject zzb_3(Object value) throws JSONException {
        // Kind 19 returns the value as an already-built JSONObject; other kinds serialize a zzedp
        // record into request, response and flags objects.
        switch (kind) {
            case 19:
                return (JSONObject) value;
            default:
                zzedp entry = (zzedp) value;
                JSONObject root = new JSONObject();
                JSONObject request = new JSONObject();
                JSONObject response = new JSONObject();
                // The request URL and POST body are added only while the zzjn flag is true;
                // base_url and signals are always added.
                if (((Boolean) zzba.zzc().zza(zzbep.zzjn)).booleanValue()) {
                    request.put("ad_request_url", entry.zzd.zzg());
                    request.put("ad_request_post_body", entry.zzd.zzf());
                }
                request.put("base_url", entry.zzd.zzd());
                request.put("signals", entry.zzc);
                response.put("body", entry.zzb.zzc);
                response.put("headers", zzay.zzb().zzj(entry.zzb.zzb));
                response.put("response_code", entry.zzb.zza);
                response.put("latency", entry.zzb.zzd);
                root.put("request", request);
                root.put("response", response);
                root.put("flags", entry.zzd.zzi());
                return root;
        }
    }

    @Override
    public Object zza(JSONObject object) {
        return object;
    }

    @Override
    public void zza(Object session) {
        // The session must be a zzbpv, otherwise the cast throws ClassCastException after the log
        // line.
        zze.zza("Ending javascript session.");
        ((zzbpv) session).zzc();
    }

    /**
     * zzb throws for every format, consistent with zzc answering false for all formats.
     */
    @Override
    public zzalv zzb(zzan format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public boolean zzc(zzan format) {
        return false;
    }

    @Override
    public int zza(zzan format) {
        return 1;
    }

    @Override
    public long read(zzadv input) {
        return -1L;
    }

    @Override
    public void zzb(zzacm output) {
    }

    @Override
    public void zza(zzacm output) {
    }

    /**
     * zzw, zzD and zzO always throw UnsupportedOperationException.
     */
    @Override
    public zzafa zzw(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzD() {
        throw new UnsupportedOperationException();
    }

    @Override
    public zzaet zze() {
        return new zzaes(-9223372036854775807L, 0L);
    }

    @Override
    public void zzO(zzaet seekMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzg(long position) {
    }

    @Override
    public void onException(Exception exception, int code) {
    }

    @Override
    public void onRemoteCallComplete(String response, int code) {
    }

    @Override
    public void zza(Throwable throwable) {
    }

    private final void reportThrowable(Throwable throwable) {
    }

    private final void logThrowable(Throwable throwable) {
    }

    /**
     * Kind 4 expects a Boolean result and turns false into an ApiException with status code 13.
     * Other kinds expect a GetTokenResult: failure yields a failed task with the same exception,
     * success a completed task holding zzag.zza applied to the token.
     */
    @Override
    public Object then(Task task) throws ApiException {
        switch (kind) {
            case 4:
                if (!((Boolean) task.getResult()).booleanValue()) {
                    throw new ApiException(new Status(13, "listener already unregistered"));
                }
                return null;
            default:
                if (!task.isSuccessful()) {
                    return Tasks.forException(task.getException());
                }
                return Tasks.forResult(zzag.zza(((GetTokenResult) task.getResult()).getToken()));
        }
    }

    @Override
    public ExecutorService zaa(ThreadFactory threadFactory, int priority) {
        // Ignores priority and builds a one-thread pool through zac.
        return zac(1, threadFactory, 1);
    }

    @Override
    public ExecutorService zza(ThreadFactory threadFactory, int priority) {
        // One core and one maximum thread over an unbounded queue; allowCoreThreadTimeOut lets the
        // thread exit after 60 idle seconds, and the unconfigurable wrapper hides the pool's
        // setters from callers.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    @Override
    public ScheduledExecutorService zza(int poolSize, ThreadFactory threadFactory, int priority) {
        // poolSize and priority are ignored; the pool always has one core thread.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory));
    }

    @Override
    public ExecutorService zab(int poolSize, int priority) {
        // Ignores both arguments: four threads from the default thread factory, passing 2 as
        // priority.
        return zac(4, Executors.defaultThreadFactory(), 2);
    }

    @Override
    public ExecutorService zac(int poolSize, ThreadFactory threadFactory, int priority) {
        // With core equal to maximum and an unbounded LinkedBlockingQueue, surplus tasks wait in
        // the queue rather than adding threads. E.g. zab gets four threads, each ending after 60
        // idle seconds and recreated on demand.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    @Override
    public void zzb(Object target) {
        // Kind 26 calls zzq on a zzcup and any other kind calls destroy on a zzchd; a target of
        // the wrong type throws ClassCastException.
        switch (kind) {
            case 26:
                ((zzcup) target).zzq();
                return;
            default:
                ((zzchd) target).destroy();
                return;
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom name; others fall back to Object.toString.
        switch (kind) {
            case 0:
                return "SharingStarted.Lazily";
        }
        return super.toString();
    }
}
