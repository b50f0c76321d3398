/*
 * Event that reports whether a zip step succeeded; the setter chains, and toString gives e.g.
 * ThemesEvent{isSuccessZip=true} for logs.
 */
package com.velronor.simitheme.ui.event;

public class ThemesEvent {
    private boolean isSuccessZip;

    public boolean isSuccessZip() {
        return isSuccessZip;
    }

    public ThemesEvent setSuccessZip(boolean successZip) {
        isSuccessZip = successZip;
        return this;
    }

    @Override
    public String toString() {
        return "ThemesEvent{" +
                "isSuccessZip=" + isSuccessZip +
                '}';
    }
}
