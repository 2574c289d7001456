/*
 * Declares an empty class with no fields or methods.
 */
package org.haxe.extension;

public class GarveliaAdsStatus {
}
