/*
 * Three font family choices; SERIF is declared first, so its ordinal is 0.
 */
package com.sellaza.cottonereader;

public enum FontType {
    SERIF, SANS_SERIF, MONOSPACE
}
