// Stand-in for the maker's image editor library: a 3x3 row-major matrix with invert().
package com.stark.imgedit.utils;

public class Matrix3 {
    private float[] m;

    public Matrix3(float[] values) {
        m = values.clone();
    }

    public float[] getValues() {
        return m.clone();
    }

    /** Inverse as adjugate / determinant; throws IllegalStateException when singular. */
    public Matrix3 invert() {
        double a = m[0], b = m[1], c = m[2], d = m[3], e = m[4], f = m[5], g = m[6], h = m[7], i = m[8];
        double ca = e * i - f * h, cb = f * g - d * i, cc = d * h - e * g;
        double det = a * ca + b * cb + c * cc;
        if (det == 0) throw new IllegalStateException("matrix is not invertible");
        double[] adj = {ca, c * h - b * i, b * f - c * e,
                cb, a * i - c * g, c * d - a * f,
                cc, b * g - a * h, a * e - b * d};
        float[] r = new float[9];
        for (int k = 0; k < 9; k++) r[k] = (float) (adj[k] / det);
        return new Matrix3(r);
    }
}
