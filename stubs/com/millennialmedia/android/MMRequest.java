// Stand-in for Millennial Media's request settings: none are used here.
package com.millennialmedia.android;

public class MMRequest {
}
