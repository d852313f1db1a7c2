/*
 * Runs HTTP/2 connection work on a named thread, in one of two modes fixed by the constructor
 * used. With a connection and a frame reader (kind 1) it reads the preface and then frames until
 * nextFrame returns false, passes two error codes reflecting how reading ended to the connection's
 * a(...), and closes the reader. With a parent task and settings (kind 0) it hands the settings to
 * the parent connection's r field and calls the connection's b() if that throws IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.internal.NamedRunnable;
import okhttp3.internal.Util;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class ConnectionTask extends NamedRunnable {
    public final int kind;
    /**
     * Kind 1 holds the Http2Connection here and the FrameReader in payload; kind 0 holds the
     * parent reader task and the Settings.
     */
    public final Object owner;
    public final Object payload;

    public ConnectionTask(Http2Connection connection, FrameReader frameReader) {
        super("OkHttp %s", connection.d);
        this.kind = 1;
        this.owner = connection;
        this.payload = frameReader;
    }

    public ConnectionTask(ConnectionTask connectionTask, Object[] objArr, Settings settings) {
        super("OkHttp %s ACK Settings", objArr);
        this.kind = 0;
        this.owner = connectionTask;
        this.payload = settings;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                ConnectionTask readerTask = (ConnectionTask) owner;
                try {
                    ((Http2Connection) readerTask.owner).r.a((Settings) payload);
                    return;
                } catch (IOException e) {
                    Http2Connection http2Connection = (Http2Connection) readerTask.owner;
                    ThreadPoolExecutor threadPoolExecutor = Http2Connection.u;
                    http2Connection.b();
                    return;
                }
            }
            default: {
                Http2Connection http2Connection = (Http2Connection) owner;
                FrameReader frameReader = (FrameReader) payload;
                // Starting from INTERNAL_ERROR means an unchecked exception escaping the loop
                // still reports that code in finally.
                ErrorCode errorCode = ErrorCode.INTERNAL_ERROR;
                ErrorCode errorCode2 = ErrorCode.INTERNAL_ERROR;
                try {
                    frameReader.readPreface(this);
                    while (frameReader.nextFrame(false, this)) {
                    }
                    // A clean end reports NO_ERROR and CANCEL; an IOException reports
                    // PROTOCOL_ERROR for both.
                    errorCode = ErrorCode.NO_ERROR;
                    errorCode2 = ErrorCode.CANCEL;
                } catch (IOException e) {
                    errorCode = ErrorCode.PROTOCOL_ERROR;
                    errorCode2 = ErrorCode.PROTOCOL_ERROR;
                } finally {
                    // An IOException from a(...) is ignored so that closing the reader still
                    // happens.
                    try {
                        http2Connection.a(errorCode, errorCode2);
                    } catch (IOException ignored) {
                    }
                    Util.closeQuietly(frameReader);
                }
                return;
            }
        }
    }
}
