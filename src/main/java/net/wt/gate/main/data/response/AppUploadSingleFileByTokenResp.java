package net.wt.gate.main.data.response;

public class AppUploadSingleFileByTokenResp {

    /**
     * Null when never set; check it before using the URL.
     */
    public String file_url;

}
