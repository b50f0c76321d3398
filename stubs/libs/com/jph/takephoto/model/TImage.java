/*
 * Stand-in for TakePhoto's TImage (com.jph.takephoto.model), which no registry here serves.
 */
package com.jph.takephoto.model;

/** A picture that was taken or picked, by its file path. */
public class TImage {

    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
