package com.marshalchen.ultimaterecyclerview;

/**
 * Replacement for ultimaterecyclerview's scroll direction: which way the list content moved
 * during the touch that just ended (UP: towards later rows).
 */
public enum ObservableScrollState {
    STOP,
    UP,
    DOWN
}
