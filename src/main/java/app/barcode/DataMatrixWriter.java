package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

/**
 * Encodes text into a Data Matrix symbol scaled to the requested size. Only DATA_MATRIX is
 * accepted, and contents must be non-empty.
 */
public final class DataMatrixWriter implements Writer {
   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
      return encode(contents, format, width, height, null);
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
      // The shape stays FORCE_NONE unless the DATA_MATRIX_SHAPE hint supplies a SymbolShapeHint; any
      // other type in that hint fails the cast.
      SymbolShapeHint symbolShape = SymbolShapeHint.FORCE_NONE;
      Dimension minSize = null;
      Dimension maxSize = null;
      if (contents.isEmpty()) {
         throw new IllegalArgumentException("Found empty contents");
      } else if (format != BarcodeFormat.DATA_MATRIX) {
         StringBuilder message = new StringBuilder().append("Can only encode DATA_MATRIX, but got ");
         throw new IllegalArgumentException(message.append(format).toString());
      } else if (width >= 0 && height >= 0) {
         if (hints != null) {
            Object shape = hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (shape != null) {
               symbolShape = (SymbolShapeHint)shape;
            }

            minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            maxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
         }

         // Order matters: the symbol size is chosen from the encoded length, and the codewords
         // must be complete before they are placed into the data width by data height area.
         String encodedContent = HighLevelEncoder.encodeHighLevel(contents, symbolShape, minSize, maxSize);
         SymbolInfo symbolInfo = SymbolInfo.lookup(encodedContent.length(), symbolShape, minSize, maxSize, true);
         String codewords = ErrorCorrection.encodeECC200(encodedContent, symbolInfo);
         DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
         placement.place();
         return buildSymbolMatrix(placement, symbolInfo, width, height);
      } else {
         StringBuilder message = new StringBuilder().append("Requested dimensions can't be negative: ");
         throw new IllegalArgumentException(message.append(width).append('x').append(height).toString());
      }
   }

   /**
    * Lays the data bits into the full symbol, framing each matrixWidth-wide, matrixHeight-tall region with a solid left
    * column and bottom row, plus an alternating top row and right column.
    */
   private static BitMatrix buildSymbolMatrix(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
      int symbolWidth = symbolInfo.getSymbolDataWidth();
      int symbolHeight = symbolInfo.getSymbolDataHeight();
      ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
      int matrixY = 0;

      int x;
      for(int y = 0; y < symbolHeight; ++y) {
         // alternating timing pattern on top of each data region
         if (y % symbolInfo.matrixHeight == 0) {
            x = 0;

            for(int column = 0; column < symbolInfo.getSymbolWidth(); ++x) {
               matrix.set(x, matrixY, column % 2 == 0);
               ++column;
            }

            ++matrixY;
         }

         x = 0;

         int i;
         int nextY;
         for(i = 0; i < symbolWidth; ++i) {
            // solid finder column on the left of each data region
            if (i % symbolInfo.matrixWidth == 0) {
               matrix.set(x, matrixY, true);
               ++x;
            }

            matrix.set(x, matrixY, placement.getBit(i, y));
            ++x;
            // alternating timing column on the right of each data region
            if (i % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
               matrix.set(x, matrixY, y % 2 == 0);
               ++x;
            }
         }

         nextY = matrixY + 1;
         // solid finder row below each data region
         if (y % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
            i = 0;

            for(int column = 0; column < symbolInfo.getSymbolWidth(); ++i) {
               matrix.set(i, nextY, true);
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
   private static BitMatrix renderToBitMatrix(ByteMatrix matrix, int reqWidth, int reqHeight) {
      int matrixWidth = matrix.getWidth();
      int matrixHeight = matrix.getHeight();
      int outputWidth = Math.max(reqWidth, matrixWidth);
      int outputHeight = Math.max(reqHeight, matrixHeight);
      int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
      int leftPadding = (outputWidth - matrixWidth * scale) / 2;
      int topPadding = (outputHeight - matrixHeight * scale) / 2;
      BitMatrix output;
      if (reqHeight < matrixHeight || reqWidth < matrixWidth) {
         output = new BitMatrix(matrixWidth, matrixHeight);
         leftPadding = 0;
         topPadding = 0;
      } else {
         output = new BitMatrix(reqWidth, reqHeight);
      }

      output.clear();
      int inputY = 0;

      for(int outputY = topPadding; inputY < matrixHeight; outputY += scale) {
         int inputX = 0;

         for(int outputX = leftPadding; inputX < matrixWidth; outputX += scale) {
            if (matrix.get(inputX, inputY) == 1) {
               output.setRegion(outputX, outputY, scale, scale);
            }

            ++inputX;
         }

         ++inputY;
      }

      return output;
   }
}
