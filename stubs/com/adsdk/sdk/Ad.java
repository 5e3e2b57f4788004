// Stand-in for MobFox's loaded ad.
package com.adsdk.sdk;

public class Ad {
}
