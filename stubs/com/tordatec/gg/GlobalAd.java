// Stand-in for the ad SDK's global ad: it never holds one.
package com.tordatec.gg;

public class GlobalAd {
    public static class d {
        public static GlobalAd a() {
            return new GlobalAd();
        }
    }

    public void d() {
    }
}
