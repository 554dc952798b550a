package app.barcode;

import java.util.Map;

import t4.c_2;
import t4.g_2;

import w4.b_2;

import codec.e;
import codec.i_2;
import codec.j;
import codec.k_2;
import codec.l_2;

/**
 * Encodes text into a Data Matrix symbol scaled to the requested size. Only DATA_MATRIX is
 * accepted, and contents must be non-empty.
 */
public final class DataMatrixWriter implements g_2 {
   @Override
   public b_2 a(String contents, t4.a_2 format, int width, int height, Map hints) {
      // The shape stays FORCE_NONE unless the DATA_MATRIX_SHAPE hint supplies an l_2 value; any
      // other type in that hint fails the cast.
      l_2 symbolShape = l_2.FORCE_NONE;
      if (contents.isEmpty()) {
         throw new IllegalArgumentException("Found empty contents");
      } else if (format != t4.a_2.DATA_MATRIX) {
         StringBuilder message = new StringBuilder().append("Can only encode DATA_MATRIX, but got ");
         throw new IllegalArgumentException(message.append(format).toString());
      } else if (width >= 0 && height >= 0) {
         if (hints != null) {
            Object shape = hints.get(c_2.DATA_MATRIX_SHAPE);
            if (shape != null) {
               symbolShape = (l_2)shape;
            }

            androidx.compose.foundation.gestures.a_2.a(hints.get(c_2.MIN_SIZE));
            androidx.compose.foundation.gestures.a_2.a(hints.get(c_2.MAX_SIZE));
         }

         // Order matters: the symbol size is chosen from the encoded length, and the codewords
         // must be complete before they are placed into the h() by g() data area.
         String encodedContent = j.b(contents, symbolShape, null, null);
         k_2 symbolInfo = k_2.l(encodedContent.length(), symbolShape, null, null, true);
         String codewords = i_2.c(encodedContent, symbolInfo);
         e placement = new e(codewords, symbolInfo.h(), symbolInfo.g());
         placement.h();
         return buildSymbolMatrix(placement, symbolInfo, width, height);
      } else {
         StringBuilder message = new StringBuilder().append("Requested dimensions can't be negative: ");
         throw new IllegalArgumentException(message.append(width).append('x').append(height).toString());
      }
   }

   /**
    * Lays the data bits into the full symbol, framing each d-wide, e-tall region with a solid left
    * column and bottom row, plus an alternating top row and right column.
    */
   private static b_2 buildSymbolMatrix(e placement, k_2 symbolInfo, int width, int height) {
      int symbolWidth = symbolInfo.h();
      int symbolHeight = symbolInfo.g();
      F4.b_2 matrix = new F4.b_2(symbolInfo.j(), symbolInfo.i());
      int matrixY = 0;

      int x;
      for(int y = 0; y < symbolHeight; ++y) {
         // alternating timing pattern on top of each data region
         if (y % symbolInfo.e == 0) {
            x = 0;

            for(int column = 0; column < symbolInfo.j(); ++x) {
               matrix.g(x, matrixY, column % 2 == 0);
               ++column;
            }

            ++matrixY;
         }

         x = 0;

         int i;
         int nextY;
         for(i = 0; i < symbolWidth; ++i) {
            // solid finder column on the left of each data region
            if (i % symbolInfo.d == 0) {
               matrix.g(x, matrixY, true);
               ++x;
            }

            matrix.g(x, matrixY, placement.e(i, y));
            ++x;
            // alternating timing column on the right of each data region
            if (i % symbolInfo.d == symbolInfo.d - 1) {
               matrix.g(x, matrixY, y % 2 == 0);
               ++x;
            }
         }

         nextY = matrixY + 1;
         // solid finder row below each data region
         if (y % symbolInfo.e == symbolInfo.e - 1) {
            i = 0;

            for(int column = 0; column < symbolInfo.j(); ++i) {
               matrix.g(i, nextY, true);
               ++column;
            }

            // Moves past both the data row just written and the solid row below it.
            matrixY += 2;
         } else {
            matrixY = nextY;
         }
      }

      return renderToBitMatrix(matrix, width, height);
   }

   /**
    * Scales by whole modules and centres the result. For example, a 12x12 symbol in 100x50 gets
    * scale min(8, 4) = 4, left padding 26 and top padding 1. If either requested side is smaller
    * than the symbol, the output is the bare symbol at scale 1 with no padding.
    */
   private static b_2 renderToBitMatrix(F4.b_2 matrix, int reqWidth, int reqHeight) {
      int matrixWidth = matrix.e();
      int matrixHeight = matrix.d();
      int outputWidth = Math.max(reqWidth, matrixWidth);
      int outputHeight = Math.max(reqHeight, matrixHeight);
      int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
      int leftPadding = (outputWidth - matrixWidth * scale) / 2;
      int topPadding = (outputHeight - matrixHeight * scale) / 2;
      b_2 output;
      if (reqHeight < matrixHeight || reqWidth < matrixWidth) {
         output = new b_2(matrixWidth, matrixHeight);
         leftPadding = 0;
         topPadding = 0;
      } else {
         output = new b_2(reqWidth, reqHeight);
      }

      output.b();
      int inputY = 0;

      for(int outputY = topPadding; inputY < matrixHeight; outputY += scale) {
         int inputX = 0;

         for(int outputX = leftPadding; inputX < matrixWidth; outputX += scale) {
            if (matrix.b(inputX, inputY) == 1) {
               output.i(outputX, outputY, scale, scale);
            }

            ++inputX;
         }

         ++inputY;
      }

      return output;
   }
}
