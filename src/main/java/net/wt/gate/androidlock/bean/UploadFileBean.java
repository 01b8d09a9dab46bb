package net.wt.gate.androidlock.bean;

/**
 * A file kept by the cloud (oss/file/upload): its id and the URL it is served under.
 */
public class UploadFileBean {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
