/*
 * Groups fixed integer ID constants under a nested static class, read without instantiation.
 */
package net.i2p.android.res;

public final class AppResources {   

    public static final class Ids {
        /**
         * The four values are consecutive, each one greater than the previous.
         */
        public static final int idOne = 2131296391;
        public static final int idTwo = 2131296392;
        public static final int idThree = 2131296393;
        public static final int idFour = 2131296394;

    }
}
