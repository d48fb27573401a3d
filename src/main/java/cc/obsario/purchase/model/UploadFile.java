/*
 * Holds the two address forms returned for an uploaded file, uri and url, with no conversion or
 * check between them.
 */
package cc.obsario.purchase.model;

/**
 * File address the server returns after an upload.
 */
public class UploadFile {
    private String uri;
    private String url;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
