/*
 * Holds one static mutable flag shared by all code. Nothing here resets it, so tests set it false
 * themselves.
 */
package com.ym.sdk.utils;

public class Constants {
    /**
     * Set when a pay request has been handed on or answered.
     */
    public static boolean payover = false;
}
