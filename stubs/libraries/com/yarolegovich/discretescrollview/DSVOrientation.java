/*
 * Stand-in for the DiscreteScrollView library, which no registry here serves: the orientations
 * DiscreteScrollView.setOrientation takes, written from this app's callers.
 */
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL
}
