package zlc.season.rxdownload;

/**
 * Replacement for the rxdownload library's download progress (the library is not served):
 * bytes written so far and the file's total size (-1 while the server has not told it).
 */
public class DownloadStatus {
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
