package org.velritor.extension;

/**
 * Holds no members.
 */
public class GarveliaAdsStatus {
}
