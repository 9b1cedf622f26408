/*
 * Declares an empty class whose private constructor prevents creating instances.
 */
package com.pelnoto;

public class ModConfig {
    private ModConfig() {}
}
