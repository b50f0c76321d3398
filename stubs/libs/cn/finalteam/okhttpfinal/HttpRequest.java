/*
 * Stand-in for OkHttpFinal 2.0's HttpRequest (cn.finalteam.okhttpfinal), which no registry here
 * serves. The app calls only download(), which hands on to OkHttp; no init call is needed.
 */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads files over HTTP. */
public class HttpRequest {

    /**
     * Every download uses this client with OkHttp's default settings, whereas OkHttpFinal
     * downloads through the client built from the configuration passed to its init call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Downloads url into target (creating its folder) on a background thread and reports start,
     * progress, and then done or failure to the callback on the main thread.
     */
    public static void download(String url, final File target, final FileDownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            postFailure(main, callback);
            return;
        }
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(main, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Written beside the target and renamed at the end, so a failed download leaves
                // the target as it was.
                File part = new File(target.getPath() + ".part");
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    write(body, part, main, callback);
                    if (!part.renameTo(target)) {
                        throw new IOException("cannot write " + target);
                    }
                } catch (IOException e) {
                    part.delete();
                    postFailure(main, callback);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDone();
                    }
                });
            }
        });
    }

    private static void write(ResponseBody body, File file, Handler main, final FileDownloadCallback callback) throws IOException {
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        long total = body.contentLength();
        long written = 0;
        int lastProgress = -1;
        long start = SystemClock.elapsedRealtime();
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                if (total > 0 && (int) (written * 100 / total) != lastProgress) {
                    final int progress = (int) (written * 100 / total);
                    final long speed = written * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                    lastProgress = progress;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(progress, speed);
                        }
                    });
                }
            }
        }
    }

    private static void postFailure(Handler main, final FileDownloadCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }
}
