/*
 * Immutable four-sided inset values with value equality that convert to and from
 * android.graphics.Insets. The factory a returns the shared zero instance e_3 for all-zero input,
 * and the conversion back goes through the nested helper a_2.
 */
package d0;

import android.graphics.Insets;

public final class b_2 {

    /**
     * Shared all-zero instance that a returns instead of allocating a new one.
     */
    public static final b_2 e_3 = new b_2(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;


    public b_2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return new StringBuilder("Insets{left=")
                .append(left).append(", top=")
                .append(top).append(", right=")
                .append(right).append(", bottom=")
                .append(bottom).append('}')
                .toString();
    }

    /**
     * Creates an Insets instance from the provided values.
     */

    public static b_2 a(int left, int top, int right, int bottom) {
        // All-zero input returns the shared e_3, so callers must compare with equals rather than
        // identity.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return e_3;
        }
        return new b_2(left, top, right, bottom);
    }

    /**
     * Creates an Insets instance from an {@link android.graphics.Insets} object.
     */

    public static b_2 b(android.graphics.Insets insets) {
        return a(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Converts this Insets to an {@link android.graphics.Insets} object.
     */

    public android.graphics.Insets c() {
        // Delegates to the nested helper, which calls Insets.of with the same four values.
        return a_2.a(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so comparing exact classes here matches an instanceof check.
        if (obj == null || b_2.class != obj.getClass()) {
            return false;
        }

        b_2 insets = (b_2) obj;
        return bottom == insets.bottom
                && left == insets.left
                && right == insets.right
                && top == insets.top;

    }

    @Override
    public int hashCode() {
        // Fields are folded in the order left, top, right, bottom with multiplier 31; (1,2,3,4)
        // gives 1, 33, 1026 and then 31810, and equal insets give equal hashes.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    public static final class a_2 {

        /**
         * Calls {@link android.graphics.Insets#of(int, int, int, int)}
         */
        public static android.graphics.Insets a(int left, int top, int right, int bottom) {
            return android.graphics.Insets.of(left, top, right, bottom);
        }

    }
}
