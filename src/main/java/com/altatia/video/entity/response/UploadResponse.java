/*
 * Holds record_id, id and path with no accessors, so only reflection reaches them.
 */
package com.altatia.video.entity.response;

public class UploadResponse {
    private int record_id;
    private int id;
    private String path;
}
