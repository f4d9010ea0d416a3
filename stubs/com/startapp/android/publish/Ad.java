/* Stand-in for the StartApp SDK, an ad service: no ad is served on this machine. */
package com.startapp.android.publish;

public abstract class Ad {
}
