/* Stand-in for the Audience Network SDK, an ad service: no ad is served on this machine. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
