// Stand-in for the old ad SDK's ad request; it carries nothing and requests nothing.
package com.google.ads;

public class AdRequest {
}
