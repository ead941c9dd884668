// Stand-in for RxTool's RxConstTool (com.vondear.rxtool): only the members this app calls.
package com.vondear.rxtool;

public class RxConstTool {
    public enum TimeUnit {
        MIN(60000L);

        final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }
}
