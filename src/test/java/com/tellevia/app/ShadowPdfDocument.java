/*
 * Replaces PdfDocument's native calls with an in-memory store that maps each document id to the
 * page bitmaps drawn so far. Create allocates an id, and start page adds a white bitmap and
 * returns a raster canvas handle over it for PdfDocument to draw on. Write serializes the list
 * into a PDF, and close drops the entry. The map and the id counter are static and shared by all
 * instances, guarded by the map's lock.
 */
package com.tellevia.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test fixture: the host JVM has no PDF backend, so pages of android.graphics.pdf.PdfDocument are
 * drawn on bitmaps here and written as a PDF of one JPEG image per page.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Keyed by the id nativeCreateDocument returns. A document must be created before its pages
     * are started or written, because get returns null for an unknown id.
     */
    private static final Map<Long, List<Bitmap>> DOCS = new HashMap<>();
    private static long nextId = 1;

    @Implementation
    protected long nativeCreateDocument() {
        synchronized (DOCS) {
            DOCS.put(nextId, new ArrayList<Bitmap>());
            // Returns the current id and then advances it, so ids start at 1 and are not reused
            // within one run.
            return nextId++;
        }
    }

    @Implementation
    protected static long nativeStartPage(long doc, int w, int h, int l, int t, int r, int b) {
        Bitmap page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Pages start white, so areas nothing was drawn on come out white in the JPEG, which
        // carries no transparency.
        page.eraseColor(Color.WHITE);
        synchronized (DOCS) {
            DOCS.get(doc).add(page);
        }
        try {
            // The handle comes from Canvas's own native raster setup over this bitmap, so whatever
            // PdfDocument draws on the page canvas lands in the stored bitmap. A reflection
            // failure becomes an IllegalStateException.
            Method init = Canvas.class.getDeclaredMethod("nInitRaster", long.class);
            init.setAccessible(true);
            return (Long) init.invoke(null, page.getNativeInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Nothing to do here, because the bitmap already holds the page's drawing.
     */
    @Implementation
    protected void nativeFinishPage(long doc) {
    }

    @Implementation
    protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
        List<Bitmap> pages;
        synchronized (DOCS) {
            pages = DOCS.get(doc);
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int n = pages.size();
        write(pdf, "%PDF-1.4\n");
        // Objects are numbered as follows: 1 is the catalog, 2 is the page tree, then three per
        // page i starting at 3+3i (the page, its content stream and its image). For two pages the
        // kids are "3 0 R 6 0 R" and the objects run up to 8.
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        // Each offset is recorded just before its object is written, in object-number order,
        // because the xref table lists the objects by position.
        offsets.add(pdf.size());
        write(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets.add(pdf.size());
        write(pdf, "2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>\nendobj\n");
        for (int i = 0; i < n; i++) {
            Bitmap page = pages.get(i);
            int w = page.getWidth(), h = page.getHeight(), o = 3 + 3 * i;
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            page.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // Scales the image XObject to w by h from the origin, so on a 595 by 842 page the JPEG
            // fills the whole page.
            String content = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q";
            offsets.add(pdf.size());
            write(pdf, o + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h
                    + "] /Resources << /XObject << /Im0 " + (o + 2) + " 0 R >> >> /Contents " + (o + 1) + " 0 R >>\nendobj\n");
            offsets.add(pdf.size());
            // Length is the character count, which equals the byte count because the content is
            // ASCII.
            write(pdf, (o + 1) + " 0 obj\n<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream\nendobj\n");
            offsets.add(pdf.size());
            write(pdf, (o + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size() + " >>\nstream\n");
            jpeg.writeTo(pdf);
            write(pdf, "\nendstream\nendobj\n");
        }
        int xref = pdf.size();
        // Entry 0 is the required free entry, so the count is offsets plus one. For example, one
        // page gives five objects, a six-entry table and /Size 6.
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) {
            table.append(String.format("%010d 00000 n \n", off));
        }
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(pdf, table.toString());
        pdf.writeTo(out);
    }

    @Implementation
    protected void nativeClose(long doc) {
        synchronized (DOCS) {
            DOCS.remove(doc);
        }
    }

    private static void write(ByteArrayOutputStream out, String s) {
        // ISO-8859-1 writes one byte per char, which keeps the pdf.size() offsets exact.
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
