/*
 * Stand-in for DiscreteScrollView's Orientation, which no registry here serves.
 */
package com.yarolegovich.discretescrollview;

/** The direction in which a DiscreteScrollView lays out and scrolls its items. */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
