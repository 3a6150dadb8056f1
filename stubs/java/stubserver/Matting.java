/*
 * Part of the stub server (stand-in for the app's outside matting service). Own code.
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

/**
 * Clears the background connected to a picture's border, by colour distance.
 */
final class Matting {
    private Matting() {
    }

    /**
     * Takes the border's dominant colour as the background colour, flood-fills (iteratively, 4-way)
     * from every border pixel over pixels within {@code threshold} (RGB distance) of it, or already
     * fully transparent, and makes them transparent; every other pixel keeps its colour, opaque.
     *
     * @return a new TYPE_INT_ARGB picture of the same size
     */
    static BufferedImage clearBackground(BufferedImage src, int threshold) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] argb = src.getRGB(0, 0, w, h, null, 0, w);
        int bg = borderColour(argb, w, h);
        long limit = (long) threshold * threshold;

        boolean[] background = new boolean[w * h];
        int[] stack = new int[w * h];
        int top = 0;
        for (int x = 0; x < w; x++) {
            top = seed(argb, background, stack, top, x, bg, limit);
            top = seed(argb, background, stack, top, (h - 1) * w + x, bg, limit);
        }
        for (int y = 0; y < h; y++) {
            top = seed(argb, background, stack, top, y * w, bg, limit);
            top = seed(argb, background, stack, top, y * w + w - 1, bg, limit);
        }
        while (top > 0) {
            int i = stack[--top];
            int x = i % w;
            int y = i / w;
            if (x > 0) {
                top = seed(argb, background, stack, top, i - 1, bg, limit);
            }
            if (x < w - 1) {
                top = seed(argb, background, stack, top, i + 1, bg, limit);
            }
            if (y > 0) {
                top = seed(argb, background, stack, top, i - w, bg, limit);
            }
            if (y < h - 1) {
                top = seed(argb, background, stack, top, i + w, bg, limit);
            }
        }

        int[] out = new int[w * h];
        for (int i = 0; i < out.length; i++) {
            out[i] = background[i] ? 0 : (0xFF000000 | (argb[i] & 0x00FFFFFF));
        }
        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        result.setRGB(0, 0, w, h, out, 0, w);
        return result;
    }

    /** Pushes pixel i when it is not yet marked and looks like the background. */
    private static int seed(int[] argb, boolean[] background, int[] stack, int top, int i, int bg, long limit) {
        if (!background[i] && isBackground(argb[i], bg, limit)) {
            background[i] = true;
            stack[top++] = i;
        }
        return top;
    }

    private static boolean isBackground(int pixel, int bg, long limit) {
        if ((pixel >>> 24) == 0) {
            return true;
        }
        int dr = ((pixel >> 16) & 0xFF) - ((bg >> 16) & 0xFF);
        int dg = ((pixel >> 8) & 0xFF) - ((bg >> 8) & 0xFF);
        int db = (pixel & 0xFF) - (bg & 0xFF);
        return (long) dr * dr + (long) dg * dg + (long) db * db <= limit;
    }

    /**
     * The mean colour of the border pixels in the border's most common colour bucket (4 bits per
     * channel), so a subject touching the border does not shift the background colour.
     */
    private static int borderColour(int[] argb, int w, int h) {
        Map<Integer, long[]> buckets = new HashMap<>();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (y != 0 && y != h - 1 && x != 0 && x != w - 1) {
                    x = w - 2; // jump to the right edge
                    continue;
                }
                int p = argb[y * w + x];
                int key = ((p >> 20) & 0xF) << 8 | ((p >> 12) & 0xF) << 4 | ((p >> 4) & 0xF);
                long[] sum = buckets.computeIfAbsent(key, k -> new long[4]);
                sum[0] += (p >> 16) & 0xFF;
                sum[1] += (p >> 8) & 0xFF;
                sum[2] += p & 0xFF;
                sum[3]++;
            }
        }
        long[] best = null;
        for (long[] sum : buckets.values()) {
            if (best == null || sum[3] > best[3]) {
                best = sum;
            }
        }
        if (best == null || best[3] == 0) {
            return 0xFFFFFFFF;
        }
        int r = (int) (best[0] / best[3]);
        int g = (int) (best[1] / best[3]);
        int b = (int) (best[2] / best[3]);
        return 0xFF000000 | r << 16 | g << 8 | b;
    }
}
