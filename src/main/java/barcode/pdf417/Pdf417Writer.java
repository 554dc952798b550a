/*
 * Encodes text as a PDF417 barcode bitmap sized to fit a requested width and height. encode checks
 * the format and copies the hints into the zxing PDF417 encoder or into local settings.
 * encodeMatrix then generates the symbol, turns it a quarter turn when its orientation disagrees
 * with the target, and picks the largest whole scale that fits. Last, toBitMatrix copies the
 * chosen byte matrix into a BitMatrix framed by the margin on every side.
 */
package barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {
  /**
   * The output is the input plus a margin on each side; for example, 100 columns with margin 30
   * give a width of 160.
   */
  private static BitMatrix toBitMatrix(byte[][] input, int margin) {
    int marginSize = 2 * margin;
    int scaledWidth = input[0].length + marginSize;
    int scaledHeight = input.length + marginSize;
    BitMatrix output = new BitMatrix(scaledWidth, scaledHeight);
    output.clear();
    
    // y falls by one per input row, so rows are written in reverse vertical order, starting from
    // getHeight() - margin - 1.
    int y = output.getHeight() - margin - 1;
    
    for (int row = 0; row < input.length; row++) {
      byte[] inputRow = input[row];

      for (int x = 0; x < input[0].length; x++) {
        // Only bytes equal to 1 become dark; every other value stays clear.
        if (inputRow[x] == 1)
          output.set(x + margin, y);
      } 
      
      y--;
    } 

    return output;
  }
  
  private static BitMatrix encodeMatrix(PDF417 encoder, 
                                                String contents, 
                                                int errorCorrectionLevel, 
                                                int width, 
                                                int height, 
                                                int margin) throws WriterException {

    encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
    // The base module is 1 unit wide and 4 tall, so this is the symbol at its smallest size.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    
    // The matrix is rotated when exactly one of the target and the matrix is taller than it is
    // wide. For example, a 200-wide by 400-tall target with a matrix wider than tall gets rotated.
    boolean switchedDimensions = height > width ^ originalScale[0].length < originalScale.length;
    if (switchedDimensions) {
      originalScale = rotate(originalScale);
    } 
    
    // Scales are computed after any rotation. For example, a 400 by 200 target and a matrix of 100
    // columns by 40 rows give 4 and 5, so the scale is 4.
    int widthScale = width / originalScale[0].length;
    int heightScale = height / originalScale.length;
    int scale = widthScale < heightScale ? widthScale : heightScale;

    // A scale of 0 or 1, as when the symbol is larger than the target, keeps the 1-by-4 matrix
    // rather than shrinking it.
    if (scale <= 1) {
      return toBitMatrix(originalScale, margin);
    } else {
      // The matrix is regenerated from the encoder at the new scale with height four times width,
      // which keeps the module ratio. It is rotated again because this matrix comes out unrotated.
      byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
      if (switchedDimensions)
        scaledMatrix = rotate(scaledMatrix); 
      return toBitMatrix(scaledMatrix, margin);
    } 
  }

  private static byte[][] rotate(byte[][] input) {
    // The dimensions swap, so r rows of c columns become c rows of r columns.
    byte[][] output = new byte[input[0].length][input.length];

    for (int x = 0; x < input.length; x++) {
      // Input row x lands in column input.length - x - 1, so the first row becomes the last
      // column.
      int ox = input.length - x - 1;
      
      for (int y = 0; y < input[0].length; y++) {
        output[y][ox] = input[x][y];
      } 
    } 
    
    return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got "
                                         + format);
    }
    
    PDF417 encoder = new PDF417();
    
    // These defaults hold unless a hint overrides them.
    int margin = 30;
    int errorCorrectionLevel = 2;
    
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        // Hint values are read through toString, so both typed objects and strings work; an
        // unknown compaction name makes valueOf throw.
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // A dimensions hint always aborts encoding
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        throw null;
      }
      
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        // A non-numeric margin or error-correction level makes parseInt throw
        // NumberFormatException.
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
        encoder.setEncoding(encoding);
      }

    }
    
    return encodeMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
  }
}
