package com.network.download;

/**
 * One download: where it comes from and the file it is saved to.
 */
public class DownloadTask {
    public String title;
    public String url;
    public String mimeType;
    /** The saved file. */
    public String path;
}
