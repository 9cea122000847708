package com.meldavel.basigarcia.navigationdrawervideotutorial;

import android.graphics.pdf.PdfDocument;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native PDF writer behind android.graphics.pdf.PdfDocument (Skia's PDF
 * backend in libandroid_runtime), which Robolectric does not have: pages are counted and
 * writeTo writes a minimal PDF naming their number. The app's own code still lays out the
 * pages, writes the file and shares it.
 */
@Implements(PdfDocument.class)
public class ShadowPdfWriter {
    /**
     * One shadow per PdfDocument, so this counts that document's finished pages.
     */
    private int pages;

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    /**
     * Static, so it cannot reach the count; pages are counted in nativeFinishPage instead.
     */
    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        return 1;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        pages++;
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        // Writes no page content, only header, count and end marker: two finished pages give "% 2
        // page(s)".
        out.write(("%PDF-1.4\n% " + pages + " page(s)\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
    }
}
