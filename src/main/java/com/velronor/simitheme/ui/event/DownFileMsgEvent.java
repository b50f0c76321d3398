/*
 * Event that carries a downloaded file path; the setter returns this, so creating and filling it
 * chain together.
 */
package com.velronor.simitheme.ui.event;

public class DownFileMsgEvent {
    private String downFilePath;

    public String getDownFilePath() {
        return downFilePath;
    }

    public DownFileMsgEvent setDownFilePath(String downFilePath) {
        this.downFilePath = downFilePath;
        return this;
    }
}
