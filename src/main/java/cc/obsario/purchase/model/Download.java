/*
 * Holds one download row for DownloadDao. The full constructor takes values in the table's column
 * order, and id stays null until an insert assigns it.
 */
package cc.obsario.purchase.model;

/**
 * A download record.
 */
public class Download {

    private Long id;
    private String username;
    private String path;
    private String fileName;
    /**
     * Primitive, so it is 0 when never set and is always written to the NOT NULL FILE_SIZE column.
     */
    private long fileSize;

    public Download() {
    }

    /**
     * Argument order matches DownloadDao.readEntity, which fills it from cursor columns 0 to 4.
     */
    public Download(Long id, String username, String path, String fileName, long fileSize) {
        this.id = id;
        this.username = username;
        this.path = path;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

}
