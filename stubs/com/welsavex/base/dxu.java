// Stands in for a part of the Google Mobile Ads SDK (not served): its message base class with the
// int-coded kinds of call that SwitchMapHolder indexes.
package com.welsavex.base;

public class dxu {
    public static class d {
        public static final int a = 1;

        public static final int b = 2;

        public static final int c = 3;

        public static final int d = 4;

        public static final int e = 5;

        public static final int f = 6;

        public static final int g = 7;

        public static int[] a() {
            return new int[] {a, b, c, d, e, f, g};
        }
    }
}
