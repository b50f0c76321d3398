/*
 * Stand-in for OkHttpFinal 2.0's FileDownloadCallback (cn.finalteam.okhttpfinal), which no
 * registry here serves.
 */
package cn.finalteam.okhttpfinal;

/**
 * Hears how a download started by HttpRequest.download goes; every call arrives on the main
 * thread. Callers override the steps they need.
 */
public class FileDownloadCallback {

    public void onStart() {
    }

    /**
     * @param progress     percent of the file written so far
     * @param networkSpeed bytes per second since the download started
     */
    public void onProgress(int progress, long networkSpeed) {
    }

    /** The download failed; the target keeps what it held before. */
    public void onFailure() {
    }

    /** The whole file is written at the target. */
    public void onDone() {
    }
}
