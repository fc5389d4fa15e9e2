package com.google.android.play.core.assetpacks;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the state of one asset pack. The code only passes it around, so it declares no members.
 */
public abstract class AssetPackState {
}
