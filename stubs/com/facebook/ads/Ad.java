/* Stand-in: Facebook Audience Network SDK, not served. */
package com.facebook.ads;

public interface Ad { }
