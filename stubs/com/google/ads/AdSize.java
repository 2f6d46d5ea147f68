// Stand-in for the AdMob banner SDK (outside code that can't be had here).
package com.google.ads;

public enum AdSize {
	IAB_BANNER
}
