/*
 * Holders that each wrap one long, int, float or boolean in a public mutable field, so code can
 * keep a final reference to the holder and still change the value, as the Style class in
 * WSIMapWnWSettings does.
 */
package com.belronor.mapsdk.xml;

public class MutableUtil {
    public static final class MutableLong {
        public long value;

        public MutableLong(long value) {
            this.value = value;
        }
    }

    public static final class MutableInt {
        public int value;

        public MutableInt(int value) {
            this.value = value;
        }
    }

    public static final class MutableFloat {
        public float value;

        public MutableFloat(float value) {
            this.value = value;
        }
    }

    public static final class MutableBoolean {
        public boolean value;

        public MutableBoolean(boolean value) {
            this.value = value;
        }
    }
}
