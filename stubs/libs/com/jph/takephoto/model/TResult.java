/*
 * Stand-in for TakePhoto's TResult (com.jph.takephoto.model), which no registry here serves.
 */
package com.jph.takephoto.model;

/** The result handed to takeSuccess and takeFail: the picture concerned. */
public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
