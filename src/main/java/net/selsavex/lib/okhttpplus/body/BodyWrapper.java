/*
 * addProgressResponseListener gives a copy of the client whose network interceptor swaps each
 * response body for a counting one, while addProgressRequestListener wraps a single request body.
 * In both, a forwarding sink or source adds up the bytes passing through and hands the listener a
 * new Progress per chunk, on whichever thread writes or reads the body.
 */
package net.selsavex.lib.okhttpplus.body;

import java.io.IOException;

import net.selsavex.lib.okhttpplus.listener.ProgressListener;
import net.selsavex.lib.okhttpplus.model.Progress;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Wraps request and response bodies so that the bytes written or read are reported to a
 * ProgressListener.
 */
public class BodyWrapper {

    /**
     * @return a client like the given one whose response bodies report their reading to listener
     */
    public static OkHttpClient addProgressResponseListener(OkHttpClient client, ProgressListener listener) {
        // The given client is left unchanged; only the returned one reports progress.
        return client.newBuilder().addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
        }).build();
    }

    /**
     * @return the body, reporting its writing to listener
     */
    public static RequestBody addProgressRequestListener(RequestBody requestBody, ProgressListener listener) {
        return new ProgressRequestBody(requestBody, listener);
    }

    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody mBody;
        private final ProgressListener mListener;

        ProgressRequestBody(RequestBody body, ProgressListener listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once up front; when the length is unknown it is -1, written never equals it,
            // and no report has finish set.
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // The bytes are counted and reported only after the write succeeds, so a
                    // failing write throws without a report.
                    super.write(source, byteCount);
                    written += byteCount;
                    mListener.onProgress(new Progress(written, total, written == total));
                }
            };
            // The body writes into a buffer over the counting sink; flush pushes the last buffered
            // bytes through, so they are reported and reach sink before writeTo returns.
            BufferedSink buffered = Okio.buffer(counting);
            mBody.writeTo(buffered);
            buffered.flush();
        }
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody mBody;
        private final ProgressListener mListener;
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one stream and one running
            // count instead of wrapping the body's source again.
            if (mSource == null) {
                Source counting = new ForwardingSource(mBody.source()) {
                    long read = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        // At end of stream read gives -1, which adds nothing to the count and
                        // sends the report with finish set.
                        read += n != -1 ? n : 0;
                        mListener.onProgress(new Progress(read, contentLength(), n == -1));
                        return n;
                    }
                };
                mSource = Okio.buffer(counting);
            }
            return mSource;
        }
    }
}
