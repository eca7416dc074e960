/*
 * Sizes OpenGL ES 3.1 compute dispatches. setupConstrains reads the device's work-group limits
 * into static fields, and detectComputeSizes splits a width × height × depth volume into
 * work-group sizes and dispatch counts within those limits, using prime factorizations from
 * getDividers and prefix products from getMultiplication. readShader and setupPrecisionAndLayout
 * fetch shader text and fill in its layout and precision markers. setupConstrains must run on a
 * thread with a current GL context before any sizing call, because until then every limit is zero.
 */
package com.fenriro.utils;

import android.opengl.GLES31;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import common.ComputeDims;
import common.ComputeSizes;
import common.DataMarker;
import common.ShaderRegistry;

public class ComputeUtils {

    /**
     * Set only by setupConstrains and read by all the sizing methods.
     */
    public static int sMaxSizeX, sMaxSizeY, sMaxSizeZ, sMaxInvocation;


    public static String readShader(String shaderName) {
        String str = null;
        if (TextUtils.isEmpty(str)) {
            // The name is looked up by its hashCode, and the mapped name, not the one passed in,
            // is what gets loaded; a name with no entry throws.
            String shaderRedirectName = ShaderRegistry.names.get(shaderName.hashCode());
            if (shaderRedirectName == null) {
                throw new RuntimeException("Unknown shader");
            }
            str = ShaderRegistry.load(shaderRedirectName);
        }

        return str;
    }

    /**
     * Returns {size, 1} when size fits maxSize. Otherwise it tries each prime factor in ascending
     * order and returns {size / factor, factor} for the first quotient within maxSize. Example:
     * size 3000 with maxSize 1024 has factors 2,2,2,3,5,5,5; 3000/2 = 1500 is too big, but 3000/3
     * = 1000 fits, giving {1000, 3}. Only one factor is ever used, so if no single factor brings
     * the quotient within maxSize it throws.
     */
    public static int[] balanceLayoutAndDispatch(int size, int maxSize) {
        if (size <= maxSize) return new int[]{size, 1};
        List<Integer> dividers = getDividers(size);
        int layout, dispatch;
        for (int i = 0; i < dividers.size(); i++) {
            layout = dividers.get(i);
            dispatch = size / layout;
            if (dispatch <= maxSize) {
                return new int[]{dispatch, layout};
            }
        }
        throw new RuntimeException(" Can not balanceLayoutAndDispatch");
    }

    public static ComputeSizes detectComputeSizes(int width, int height, int depth) {

        // The product is computed in int and must be strictly below the invocation limit for the
        // per-axis split to be used.
        if (width * height * depth < sMaxInvocation) {
            int[] x = balanceLayoutAndDispatch(width, sMaxSizeX);
            int[] y = balanceLayoutAndDispatch(height, sMaxSizeY);
            int[] z = balanceLayoutAndDispatch(depth, sMaxSizeZ);
            ComputeSizes computeSizes = new ComputeSizes(x[0], y[0], z[0], x[1], y[1], z[1]);

            computeSizes.validate(width, height, depth, sMaxInvocation);
            return computeSizes;
        }

// balanced groups
// fast solution - can be not optimal in some cases, but good enogh
        if (width * height < sMaxInvocation) {
            // When a whole width × height plane fits in one group, each plane becomes a group and
            // depth is covered by the dispatch count on z.
            ComputeSizes computeSizes = new ComputeSizes(width, height, 1, 1, 1, depth);
            computeSizes.validate(width, height, depth, sMaxInvocation);
            return computeSizes;
        }

        List<Integer> wDividers = getDividers(width);
        List<Integer> hDividers = getDividers(height);


        int wDividersSize = wDividers.size();
        int hDividersSize = hDividers.size();

        // mults[i][j] is the product of the first i width factors times the first j height
        // factors; index 0 means no factors, which gives a product of 1.
        int[][] mults = new int[wDividersSize][hDividersSize];

        for (int i = 0; i < wDividersSize; i++) {
            for (int j = 0; j < hDividersSize; j++) {
                mults[i][j] = getMultiplication(wDividers, i) * getMultiplication(hDividers, j);
            }
        }

// get balanced div and fits to maxInvocations
        int iFin = 0, jFin = 0, bestProd = 0;
        float bestDiff = Float.MAX_VALUE;
        int w, h;
        // Walks from the longest prefixes down. It keeps a pair only if it fits the limit, is at
        // least as large as the best so far and is strictly more square, measured as |w - h| / (w
        // + h). Example: 64 × 64 with a limit of 1024 gives six factors of 2 per axis; i = j = 5
        // yields 32 × 32 = 1024 with ratio 0, and no later pair can beat a ratio of 0.
        for (int i = wDividersSize - 1; i >= 0; i--) {
            for (int j = hDividersSize - 1; j >= 0; j--) {
                int prod = mults[i][j];
                w = getMultiplication(wDividers, i);
                h = getMultiplication(hDividers, j);
                float diff = Math.abs((float) (w - h));
                float wh = w + h;
                float diffQ = diff / wh;
                if (prod <= sMaxInvocation && prod >= bestProd && diffQ < bestDiff) {
                    bestProd = prod;
                    bestDiff = diffQ;
                    iFin = i;
                    jFin = j;
                }
            }
        }

        // The group sizes are products of each dimension's own prime factors, so width /
        // workGroupX and height / workGroupY divide exactly. Z keeps groups of 1 and dispatches
        // depth times.
        int workGroupX = getMultiplication(wDividers, iFin);
        int workGroupY = getMultiplication(hDividers, jFin);

// balancing this shit!!!!!!!!
        int dispatchX = Math.max(width / workGroupX, 1);
        int dispatchY = Math.max(height / workGroupY, 1);
        int dispatchZ = Math.max(depth, 1);
        int workGroupZ = 1;

        ComputeSizes computeSizes = new ComputeSizes(workGroupX, workGroupY, workGroupZ, dispatchX, dispatchY, dispatchZ);
        computeSizes.validate(width, height, depth, sMaxInvocation);
        return computeSizes;
    }

    public static ComputeSizes detectComputeSizes(ComputeDims computeDims) {
        return detectComputeSizes(computeDims.getWidth(), computeDims.getHeight(), computeDims.getDepth());
    }

// -------------------------------------------

    public static List<Integer> getDividers(int size) {
        // Builds the prime factorization of size in ascending order, with repeats; for example, 12
        // gives [2, 2, 3]. A size of 1 or below gives an empty list.
        List<Integer> result = new ArrayList<>();
        int counter = size;
        int div;
        while (counter > 1) {
            for (div = 2; div <= counter; div++) {
                if (counter % div == 0) {
                    result.add(div);
                    counter = counter / div;
                    break;
                }
            }
        }
        return result;
    }

    public static int getMultiplication(List<Integer> layout, int key) {
        // Product of the first key entries; key 0 returns 1.
        int result = 1;
        for (int i = 0; i < key; i++) {
            result *= layout.get(i);
        }
        return result;
    }


    public static void setupConstrains() {
        // One array is reused for every query, so each limit is copied to its field before the
        // next query overwrites it.
        int[] data = new int[3];

        int GL_MAX_COMPUTE_WORK_GROUP_COUNT = 0x91BE;
        GLES31.glGetIntegeri_v(GL_MAX_COMPUTE_WORK_GROUP_COUNT, 0, data, 0);
        GLES31.glGetIntegeri_v(GL_MAX_COMPUTE_WORK_GROUP_COUNT, 1, data, 1);
        GLES31.glGetIntegeri_v(GL_MAX_COMPUTE_WORK_GROUP_COUNT, 2, data, 2);
        android.util.Log.e("DEBUG5", " MAX_COMPUTE_WORK_GROUP_COUNT " + " x = " + data[0] + " y = " + data[1] + " z = " + data[2]);


        int GL_MAX_COMPUTE_WORK_GROUP_SIZE = 0x91BF;
        GLES31.glGetIntegeri_v(GL_MAX_COMPUTE_WORK_GROUP_SIZE, 0, data, 0);
        GLES31.glGetIntegeri_v(GL_MAX_COMPUTE_WORK_GROUP_SIZE, 1, data, 1);
        GLES31.glGetIntegeri_v(GL_MAX_COMPUTE_WORK_GROUP_SIZE, 2, data, 2);
        android.util.Log.e("DEBUG5", " GL_MAX_COMPUTE_WORK_GROUP_SIZE " + " x = " + data[0] + " y = " + data[1] + " z = " + data[2]);

        sMaxSizeX = data[0];
        sMaxSizeY = data[1];
        sMaxSizeZ = data[2];

        GLES31.glGetIntegerv(GLES31.GL_MAX_COMPUTE_WORK_GROUP_INVOCATIONS, data, 0);
        android.util.Log.e("DEBUG5", " GL_MAX_COMPUTE_WORK_GROUP_INVOCATIONS " + " = " + data[0]);

        sMaxInvocation = data[0];

        GLES31.glGetIntegerv(GLES31.GL_MAX_TEXTURE_SIZE, data, 0);
        android.util.Log.e("DEBUG5", " GL_MAX_TEXTURE_SIZE " + " = " + data[0]);


        // These last queries are only logged.
        GLES31.glGetIntegerv(0x90DE, data, 0);
        android.util.Log.e("DEBUG5", " GL_MAX_SHADER_STORAGE_BLOCK_SIZE " + " = " + data[0]);

        GLES31.glGetIntegerv(0x90DB, data, 0);
        android.util.Log.e("DEBUG5", " GL_MAX_COMPUTE_SHADER_STORAGE_BLOCKS " + " = " + data[0]);

        DataMarker.mark("Data GET");

    }

    public static String setupPrecisionAndLayout(String shaderText, ComputeSizes detectComputeSizes) {
        // String.replace swaps every occurrence of each marker; text without a marker is left
        // unchanged.
        return shaderText.replace(
                "//[LAYOUT]", detectComputeSizes.getLayout()
        ).replace(
                "//[PRECISION]",
                "precision highp float;\n" +
                        "precision highp int;\n");
    }


}
