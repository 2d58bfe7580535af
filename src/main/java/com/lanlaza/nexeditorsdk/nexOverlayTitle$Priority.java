/*
 * Declares four priority choices: none, start, end, or both start and end.
 */
package com.lanlaza.nexeditorsdk;

enum nexOverlayTitle$Priority {
        NONE,
        START,
        END,
        START_END,
    }
