/*
 * Blurs a bitmap with a stack blur. A horizontal pass writes per-channel averages into three side
 * arrays, then a vertical pass reads those and writes the final RGB back into the pixel buffer,
 * keeping each pixel's alpha. Each pass keeps a ring buffer of the 2r+1 samples in the window and
 * running sums for its leading and trailing halves, so each step costs the same work whatever the
 * radius. With isReuseable the source bitmap itself is overwritten; otherwise a mutable copy is
 * blurred and returned.
 */
package com.Telnelio.EnUES.model.utils;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

/**
 * 高级模糊类
 */

public class FastBlur {

    public static Bitmap blur(Bitmap srcBitmap ,int radius,boolean isReuseable){
        Bitmap bitmap;

        if(isReuseable){
            bitmap = srcBitmap;
        }else{
            bitmap = srcBitmap.copy(srcBitmap.getConfig(),true);
        }
        // A radius below 1 yields null instead of a bitmap.
        if(radius < 1){
            return (null);
        }

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        int[] pixels = new int[srcWidth * srcHeight];
        bitmap.getPixels(pixels,0,srcWidth,0,0,srcWidth,srcHeight);

        int width = srcWidth -1;
        int height =srcHeight -1;

        // The window holds 2r+1 samples weighted 1,2,…,r+1,…,2,1; for r=2 that is 1,2,3,2,1.
        int ridusPlus1 = radius +radius +1;
        int[] redSun = new int[srcWidth*srcHeight];
        int[] greenSum = new int[srcWidth*srcHeight];
        int[] blueSum = new int[srcWidth*srcHeight];
        int[] vmin = new int[Math.max(srcWidth,srcHeight)];

        // The weights sum to (r+1)^2, which this computes: r=2 gives 6>>1=3, squared 9. dv maps
        // every possible weighted sum (at most 255 times that) straight to its average, so a sum
        // of 2295 reads dv[2295]=255 with no division per pixel.
        int divsor = (ridusPlus1+1) >> 1;
        divsor *=divsor;
        int[] dv = new int[256*divsor];
        for(int i =0 ; i < 256*divsor ; i++){
            dv[i] = i /divsor;
        }

        // Ring buffer of the window's RGB samples, three ints per position; stackpointer marks the
        // centre.
        int[][] stack = (int[][]) Array.newInstance(int.class, ridusPlus1, 3);
        int rsum;
        int gsum;
        int bsum;
        int x, y, i, p, yp, yi = 0, yw = 0;
        int rbs;
        int goutsum, routsum, boutsum;
        int ginsum, rinsum, binsum;
        int stackpointer;
        int stackstart;
        int[] sir;
        int rbase;
        int radiusPlus = radius +1;


        // Horizontal pass: yi walks the buffer pixel by pixel, and yw is the start of the current
        // row.
        for(y=0; y< srcHeight ; y++){
            rsum = gsum =bsum =0;
            rinsum = ginsum = binsum = 0;
            routsum = goutsum = boutsum = 0;

            for (i = -radius ; i <= radius ; i++){
                // Positions left of the row reuse its first pixel and positions past the right
                // edge reuse its last, so edges are clamped rather than darkened.
                p = pixels[yi+Math.min(width,Math.max(i,0))];

                sir = stack[i + radius];

                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rbase = radiusPlus - Math.abs(i);
                rsum += sir[0] * rbase;
                gsum += sir[1] * rbase;
                bsum += sir[2] * rbase;

                // The centre and left half go into the out sums and the right half into the in
                // sums; sliding right later subtracts out and adds in.
                if(i>0){
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                }else{
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }

            stackpointer = radius;

            for(x=0; x < srcWidth;x ++){
                redSun[yi] = dv[rsum];
                greenSum[yi] = dv[gsum];
                blueSum[yi] = dv[bsum];

                // Removing one copy of every left-half sample lowers each weight by one, turning
                // the window at x into the rising half of the window at x+1.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                // Adding ridusPlus1 keeps the index non-negative before the modulo; this slot
                // holds the sample leaving the window and is refilled below with the one entering.
                stackstart = stackpointer - radius + ridusPlus1;
                sir = stack[stackstart % ridusPlus1];

                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];

                // The entering column depends only on x, so it is computed on the first row and
                // reused for all later rows.
                if (y == 0){
                    vmin[x] = Math.min(x + radius + 1,width);
                }

                p = pixels[yw + vmin[x]];

                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                // Advancing the centre moves the sample just right of it from the in half to the
                // out half.
                stackpointer =(stackpointer +1) % ridusPlus1;
                sir = stack[(stackpointer) % ridusPlus1];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];

                rinsum -= sir[0];
                ginsum -=sir[1];
                binsum -=sir[2];

                yi++;
            }

            yw += srcWidth;
        }

        // Vertical pass over the horizontal averages, using the same scheme but stepping by
        // srcWidth.
        for(x=0; x < srcWidth ; x++){
            rsum =gsum =bsum = 0;
            rinsum = ginsum = binsum = 0;
            routsum = goutsum = boutsum = 0;

            // yp starts r rows above the image; Math.max clamps those rows to row 0.
            yp = -radius * srcWidth;

            for(i=-radius; i <= radius ; i++){
                yi = Math.max(0,yp) + x;

                sir =stack[i + radius];
                sir[0] = redSun[yi];
                sir[1] = greenSum[yi];
                sir[2] = blueSum[yi];
                rbs = radiusPlus - Math.abs(i);
                rsum += redSun[yi] * rbs;
                gsum += greenSum[yi] *rbs;
                bsum += blueSum[yi] * rbs;

                if (i>0){
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum +=sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // Once i reaches the last row index, yp stops advancing, so when the window
                // reaches below the image the bottom row is repeated.
                if(i < height){
                    yp += srcWidth;
                }
            }

            yi = x;
            stackpointer = radius;

            for ( y = 0 ; y < srcHeight ; y ++){
                // Keeps the original alpha and writes the blurred channels.
                pixels[yi] = (pixels[yi] & 0xff000000) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                stackstart = stackpointer - radius + ridusPlus1;
                sir = stack[stackstart % ridusPlus1];

                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];

                if(x ==0){
                    // Here vmin holds row offsets already multiplied by srcWidth, replacing the
                    // column indices stored by the horizontal pass.
                    vmin[y] = Math.min(y + radiusPlus,height) * srcWidth;
                }

                p = x + vmin[y];

                sir[0] = redSun[p];
                sir[1] = greenSum[p];
                sir[2] = blueSum[p];

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackpointer = (stackpointer +1)%ridusPlus1;
                sir = stack[stackpointer];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];

                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];

                yi += srcWidth;
            }

        }

        // Writes into bitmap, which is the source itself when isReuseable is true.
        bitmap.setPixels(pixels,0,srcWidth,0,0,srcWidth,srcHeight);

        return (bitmap);
    }

}
