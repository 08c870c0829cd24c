// Stand-in for the Facebook Audience Network SDK's AdError (the SDK is not rebuilt here).
package com.facebook.ads;

/**
 * Empty in this stub, while the SDK's AdError carries an error code and message.
 */
public class AdError {
}
