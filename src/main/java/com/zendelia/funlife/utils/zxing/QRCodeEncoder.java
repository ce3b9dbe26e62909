/*
 * Draws a QR code into a bitmap. encode picks the smallest version that fits the UTF-8 bytes and
 * packs them into data codewords. It then adds Reed-Solomon error correction per block,
 * interleaves the blocks, draws the function patterns, places the data bits and applies the mask.
 * The instance fields hold the grid for a single encode, so each call uses a new encoder.
 */
package com.zendelia.funlife.utils.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;

/**
 * QR code images: byte mode, error correction level L, versions 1 to 9 (up to 230 bytes), mask 0.
 */
public class QRCodeEncoder {

    // Per version 1..9 at level L: total codewords, EC codewords per block, blocks.
    private static final int[] TOTAL = {0, 26, 44, 70, 100, 134, 172, 196, 242, 292};
    /**
     * A version's data codewords are TOTAL minus EC_PER_BLOCK times BLOCKS: version 1 holds 26 - 7
     * = 19, and version 9 holds 292 - 2 * 30 = 232.
     */
    private static final int[] EC_PER_BLOCK = {0, 7, 10, 15, 20, 26, 18, 20, 24, 30};
    private static final int[] BLOCKS = {0, 1, 1, 1, 1, 1, 2, 2, 2, 2};
    private static final int[][] ALIGN = {{}, {}, {6, 18}, {6, 22}, {6, 26}, {6, 30}, {6, 34},
            {6, 22, 38}, {6, 24, 42}, {6, 26, 46}};

    private boolean[][] modules;
    private boolean[][] isFunction;
    private int size;

    /**
     * A sizePx square bitmap of the code for text, or null when text is empty or too long.
     */
    public static Bitmap syncEncodeQRCode(String text, int sizePx) {
        if (text == null || text.isEmpty() || sizePx <= 0) return null;
        boolean[][] code = new QRCodeEncoder().encode(text.getBytes(StandardCharsets.UTF_8));
        if (code == null) return null;
        // Each module covers about sizePx / n pixels; for example, version 1 has 21 modules, so n
        // is 25 and a 250 px bitmap gives 10 px per module. The -2 shift puts the outer two rows
        // and columns outside the code, so they stay white.
        int n = code.length + 4; // two light modules of quiet zone on each side
        Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[sizePx * sizePx];
        for (int py = 0; py < sizePx; py++) {
            int y = py * n / sizePx - 2;
            for (int px = 0; px < sizePx; px++) {
                int x = px * n / sizePx - 2;
                boolean dark = y >= 0 && x >= 0 && y < code.length && x < code.length && code[y][x];
                pixels[py * sizePx + px] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        bitmap.setPixels(pixels, 0, sizePx, 0, 0, sizePx, sizePx);
        return bitmap;
    }

    private boolean[][] encode(byte[] data) {
        int version = 1;
        // A version fits when 4 mode bits, 8 count bits and all data bits fit into its data
        // codewords. Five bytes need 52 bits, which fit into version 1's 152. More than 230 bytes
        // overflows version 9, so encode returns null.
        while (version <= 9 && 12 + data.length * 8 > (TOTAL[version] - EC_PER_BLOCK[version] * BLOCKS[version]) * 8) {
            version++;
        }
        if (version > 9) return null;
        int dataCodewords = TOTAL[version] - EC_PER_BLOCK[version] * BLOCKS[version];

        // Mode 0100, 8-bit count, the bytes, terminator, then pad bytes.
        byte[] codewords = new byte[dataCodewords];
        int bit = 0;
        // The value 4 in 4 bits is the byte mode indicator 0100, and the byte count follows in 8
        // bits.
        bit = appendBits(codewords, bit, 4, 4);
        bit = appendBits(codewords, bit, data.length, 8);
        for (byte b : data) bit = appendBits(codewords, bit, b & 0xFF, 8);
        // Up to four zero terminator bits, fewer when capacity runs out; the array is already
        // zero, so only the position moves.
        bit = Math.min(bit + 4, dataCodewords * 8);
        int index = (bit + 7) / 8;
        // The remaining whole bytes alternate between 0xEC and 0x11, since XOR with their combined
        // value swaps pad between the two.
        for (int pad = 0xEC; index < dataCodewords; index++, pad ^= 0xEC ^ 0x11) codewords[index] = (byte) pad;

        byte[] all = interleave(codewords, version);
        size = version * 4 + 17;
        modules = new boolean[size][size];
        isFunction = new boolean[size][size];
        // Function patterns are drawn first so that isFunction is complete before drawCodewords
        // and the mask consult it.
        drawFunctionPatterns(version);
        drawCodewords(all);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (!isFunction[y][x] && (x + y) % 2 == 0) modules[y][x] = !modules[y][x];
            }
        }
        return modules;
    }

    private static int appendBits(byte[] out, int bit, int value, int length) {
        for (int i = length - 1; i >= 0; i--, bit++) {
            if (((value >>> i) & 1) != 0) out[bit >>> 3] |= (byte) (0x80 >>> (bit & 7));
        }
        return bit;
    }

    private static byte[] interleave(byte[] data, int version) {
        int blocks = BLOCKS[version];
        int ec = EC_PER_BLOCK[version];
        // At level L the blocks of versions 1 to 9 hold equal amounts of data, so plain division
        // splits it exactly; for version 9, 232 / 2 = 116.
        int dataLen = data.length / blocks;
        byte[] divisor = rsDivisor(ec);
        byte[][] full = new byte[blocks][];
        for (int b = 0; b < blocks; b++) {
            byte[] block = new byte[dataLen + ec];
            System.arraycopy(data, b * dataLen, block, 0, dataLen);
            byte[] rem = rsRemainder(data, b * dataLen, dataLen, divisor);
            System.arraycopy(rem, 0, block, dataLen, ec);
            full[b] = block;
        }
        byte[] result = new byte[TOTAL[version]];
        int k = 0;
        // Output is taken column by column: byte i of every block in turn, data bytes first and
        // then EC bytes.
        for (int i = 0; i < dataLen + ec; i++) {
            for (int b = 0; b < blocks; b++) result[k++] = full[b][i];
        }
        return result;
    }

    private static byte[] rsDivisor(int degree) {
        byte[] result = new byte[degree];
        // Builds the generator polynomial of degree ec, without its leading term, by multiplying
        // in one factor per successive power of 2 in GF(256).
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = (byte) gfMultiply(result[j] & 0xFF, root);
                if (j + 1 < degree) result[j] ^= result[j + 1];
            }
            root = gfMultiply(root, 0x02);
        }
        return result;
    }

    private static byte[] rsRemainder(byte[] data, int offset, int length, byte[] divisor) {
        byte[] result = new byte[divisor.length];
        // Polynomial long division over GF(256). Each data byte XORed with the leading remainder
        // byte gives the factor, the remainder shifts left by one byte, and the factor times the
        // divisor is added in.
        for (int n = 0; n < length; n++) {
            int factor = (data[offset + n] ^ result[0]) & 0xFF;
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int i = 0; i < result.length; i++) result[i] ^= (byte) gfMultiply(divisor[i] & 0xFF, factor);
        }
        return result;
    }

    private static int gfMultiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            // Shift-and-add multiplication: z doubles at each step and is reduced by 0x11D once it
            // reaches bit 8, then x is added for each set bit of y.
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    private void set(int x, int y, boolean dark) {
        modules[y][x] = dark;
        isFunction[y][x] = true;
    }

    private void drawFunctionPatterns(int version) {
        for (int i = 0; i < size; i++) {
            set(6, i, i % 2 == 0);
            set(i, 6, i % 2 == 0);
        }
        drawFinder(3, 3);
        drawFinder(size - 4, 3);
        drawFinder(3, size - 4);
        int[] align = ALIGN[version];
        int last = align.length - 1;
        for (int i = 0; i < align.length; i++) {
            for (int j = 0; j < align.length; j++) {
                if ((i == 0 && j == 0) || (i == 0 && j == last) || (i == last && j == 0)) continue;
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        set(align[i] + dx, align[j] + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                    }
                }
            }
        }
        drawFormatBits();
        if (version >= 7) {
            int rem = version;
            // The 6 version bits get a 12-bit remainder by polynomial division. The resulting 18
            // bits are written as 3 by 6 blocks beside the top-right and bottom-left finders.
            for (int i = 0; i < 12; i++) rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            int bits = version << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean dark = ((bits >>> i) & 1) != 0;
                int a = size - 11 + i % 3;
                int b = i / 3;
                set(a, b, dark);
                set(b, a, dark);
            }
        }
    }

    private void drawFinder(int x, int y) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                // Rings at distance 2 and 4 are light: ring 4 is the separator, and ring 2 is the
                // gap between the 3 by 3 centre and the dark ring at 3.
                int dist = Math.max(Math.abs(dx), Math.abs(dy));
                int xx = x + dx;
                int yy = y + dy;
                if (xx >= 0 && xx < size && yy >= 0 && yy < size) set(xx, yy, dist != 2 && dist != 4);
            }
        }
    }

    /** Format information for level L (01) and mask 0. */
    private void drawFormatBits() {
        // Five format bits: level L is 01 and mask 0 is 000, which gives binary 01000, or 8.
        int data = 1 << 3;
        int rem = data;
        // A 10-bit BCH remainder is appended, and the 15 bits are XORed with 0x5412 before they
        // are placed.
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) set(8, i, bit(bits, i));
        set(8, 7, bit(bits, 6));
        set(8, 8, bit(bits, 7));
        set(7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) set(14 - i, 8, bit(bits, i));
        for (int i = 0; i < 8; i++) set(size - 1 - i, 8, bit(bits, i));
        for (int i = 8; i < 15; i++) set(8, size - 15 + i, bit(bits, i));
        set(8, size - 8, true);
    }

    private static boolean bit(int value, int i) {
        return ((value >>> i) & 1) != 0;
    }

    private void drawCodewords(byte[] data) {
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            // Column 6 holds the vertical timing pattern, so the column pair steps over it to
            // columns 5 and 4.
            if (right == 6) right = 5;
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    // Column pairs alternate direction: the rightmost pair runs upward, the next
                    // one downward, and so on.
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vert : vert;
                    // Only non-function modules take bits; any modules left after the last
                    // codeword stay light until the mask.
                    if (!isFunction[y][x] && i < data.length * 8) {
                        modules[y][x] = bit(data[i >>> 3] & 0xFF, 7 - (i & 7));
                        i++;
                    }
                }
            }
        }
    }
}
