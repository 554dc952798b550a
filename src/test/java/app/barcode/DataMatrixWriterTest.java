/*
 * Checks the app's DataMatrixWriter against ZXing. For the same text and size it must give the
 * same matrix as ZXing's own writer. It must also scale whole modules into the requested area and
 * honour the shape hint. Other formats and empty text must be rejected with
 * IllegalArgumentException.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

public class DataMatrixWriterTest {

    @Test
    public void encodesTheSameSymbolAsTheLibraryWriter() {
        String contents = "4901234567894-A12";
        BitMatrix ours = new DataMatrixWriter().encode(contents, BarcodeFormat.DATA_MATRIX, 120, 120);
        // The library writer is named in full because the app's class shares its simple name.
        // BitMatrix equality compares the size and every bit.
        BitMatrix library = new com.google.zxing.datamatrix.DataMatrixWriter().encode(contents, BarcodeFormat.DATA_MATRIX, 120, 120);
        assertEquals(library, ours);
    }

    @Test
    public void scalesWholeModulesAndFramesTheSymbol() {
        // "A1" fits the smallest square symbol, 10x10 modules: scale 10 in 100x100, no padding.
        BitMatrix matrix = new DataMatrixWriter().encode("A1", BarcodeFormat.DATA_MATRIX, 100, 100);
        assertEquals(100, matrix.getWidth());
        // Sampling the centre of each 10-pixel module (module*10+5) reads the symbol's frame. The
        // left column and bottom row are solid. The top row is dark on even modules, so module 0
        // at pixel 5 is dark and module 1 at pixel 15 is light.
        for (int module = 0; module < 10; module++) {
            int p = module * 10 + 5;
            assertTrue("solid left column", matrix.get(5, p));
            assertTrue("solid bottom row", matrix.get(p, 95));
            assertEquals("alternating top row", module % 2 == 0, matrix.get(p, 5));
        }
    }

    @Test
    public void rectangularShapeHintGivesARectangularSymbol() {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_RECTANGLE);
        // With a requested size of 0 by 0, the matrix proportions come from the symbol alone. The
        // width check therefore sees the rectangle that the hint forced.
        BitMatrix matrix = new DataMatrixWriter().encode("A1", BarcodeFormat.DATA_MATRIX, 0, 0, hints);
        assertTrue(matrix.getWidth() > matrix.getHeight());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesOtherFormats() {
        new DataMatrixWriter().encode("A1", BarcodeFormat.QR_CODE, 100, 100);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesEmptyContents() {
        new DataMatrixWriter().encode("", BarcodeFormat.DATA_MATRIX, 100, 100);
    }
}
