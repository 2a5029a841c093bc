/*
 * Three font size choices; ordinals follow declaration order, with MEDIUM at 0.
 */
package com.sellaza.cottonereader;

public enum FontSize {
    MEDIUM, SMALL, LARGE
}
