/*
 * Declares a getter and a boolean-returning setter for a gloomy veil active flag.
 */
package com.belvirel.chestplateaegis.duck;

public interface GloomyVeilEntityStateDuck {
    boolean aegis$isGloomyVeilActive();
    boolean aegis$setIsGloomyVeilActive(boolean isActive);
}
