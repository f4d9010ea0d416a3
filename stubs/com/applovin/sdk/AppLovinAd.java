/* Stand-in for the AppLovin SDK, an ad service: no ad is served on this machine. */
package com.applovin.sdk;

public interface AppLovinAd {
}
