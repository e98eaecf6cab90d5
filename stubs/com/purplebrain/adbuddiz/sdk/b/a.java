/*
 * Stand-in for the ad SDK's screen orientation type (an ad service, not rebuilt).
 */
package com.purplebrain.adbuddiz.sdk.b;

public enum a {
	PORT, LAND
}
