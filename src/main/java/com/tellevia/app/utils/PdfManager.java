/*
 * Pairs the picture and text at each index into a section and feeds them, in order, to a Writer.
 * The Writer tracks one vertical cursor on the current page and opens a new page whenever the next
 * picture or text line would pass the bottom margin. Pictures are decoded at reduced size and then
 * scaled to fit. Once everything is placed, the last page is finished and the document is written
 * to path and closed.
 */
package com.tellevia.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a record as a PDF document of A4 pages: each picture, fitted to the page width, followed
 * by its recognised text, which flows on to further pages when it is long.
 */
public class PdfManager {

    private static final String TAG = "PdfManager";
    /**
     * A4 measured in PDF points (1/72 inch): 595 by 842.
     */
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    /**
     * Applied on all four sides, leaving 595 - 2 * 40 = 515 points of content width.
     */
    private static final int MARGIN = 40;
    /**
     * Space left after each picture and after each text block.
     */
    private static final int GAP = 16;

    /**
     * @param imageList picture paths, one per section
     * @param textList  the text under each picture (same index)
     * @param path      the PDF file to write
     * @return the file at path (written unless an error was logged)
     */
    public static File Pdf(ArrayList<String> imageList, List<String> textList, String path) {
        File out = new File(path);
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        PdfDocument document = new PdfDocument();
        Writer writer = new Writer(document);
        int contentWidth = PAGE_WIDTH - 2 * MARGIN;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(12);
        // The longer list sets the count: with 3 pictures and 2 texts, the third section has a
        // picture only.
        int sections = Math.max(imageList.size(), textList.size());
        for (int i = 0; i < sections; i++) {
            if (i < imageList.size()) {
                writer.image(decode(imageList.get(i), contentWidth), contentWidth);
            }
            if (i < textList.size() && textList.get(i) != null) {
                writer.text(textList.get(i), paint, contentWidth);
            }
        }
        writer.finish();
        // Written only after finish, because PdfDocument cannot write while a page is still open.
        try (OutputStream os = new FileOutputStream(out)) {
            document.writeTo(os);
        } catch (IOException e) {
            Log.e(TAG, "Pdf: " + e.getMessage());
        } finally {
            // Closed even if writing failed, which releases the document's pages.
            document.close();
        }
        return out;
    }

    private static Bitmap decode(String path, int width) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // First pass reads only the size; an unreadable file leaves outWidth at -1, so the loop is
        // skipped and the second decode gives null, which image skips.
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Halves while at least twice the target width would remain: 4000 px wide against 515 goes
        // to 2, since 4000 / 4 = 1000 is below 1030, and decodes at 2000 px.
        while (bounds.outWidth / (options.inSampleSize * 2) >= width * 2) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /** Places content top to bottom, starting a new page when the current one is full. */
    private static class Writer {
        private final PdfDocument document;
        /**
         * Null until the first content asks for a canvas.
         */
        private PdfDocument.Page page;
        private int pageNumber;
        /**
         * Next free position from the page top, in points; it restarts at MARGIN on each new page.
         */
        private float y;

        Writer(PdfDocument document) {
            this.document = document;
        }

        private Canvas canvas(float needed) {
            // A page is started when none exists yet or the item would pass the bottom margin;
            // when y is still at the top margin, a too-tall item is drawn on the current page
            // rather than starting another empty one.
            if (page == null || (y + needed > PAGE_HEIGHT - MARGIN && y > MARGIN)) {
                if (page != null) {
                    document.finishPage(page);
                }
                // Page numbers start at 1.
                page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, ++pageNumber).create());
                y = MARGIN;
            }
            return page.getCanvas();
        }

        void image(Bitmap bitmap, int width) {
            if (bitmap == null) {
                return;
            }
            // Fits both the content width and the usable height of 762 points: for 2000 by 3000,
            // min(0.2575, 0.254) gives 508 by 762. Small pictures are scaled up.
            float scale = Math.min((float) width / bitmap.getWidth(),
                    (float) (PAGE_HEIGHT - 2 * MARGIN) / bitmap.getHeight());
            int w = Math.round(bitmap.getWidth() * scale);
            int h = Math.round(bitmap.getHeight() * scale);
            Canvas canvas = canvas(h);
            // Centred in the content width: (515 - 508) / 2 puts the left edge at 43.
            int left = MARGIN + (width - w) / 2;
            canvas.drawBitmap(bitmap, null, new Rect(left, (int) y, left + w, (int) y + h), null);
            y += h + GAP;
            // The bitmap is unusable after this, so it must not be drawn again.
            bitmap.recycle();
        }

        void text(String text, TextPaint paint, int width) {
            // Wraps the text to the content width with normal line spacing and no extra spacing.
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            for (int line = 0; line < layout.getLineCount(); line++) {
                float height = layout.getLineBottom(line) - layout.getLineTop(line);
                Canvas canvas = canvas(height);
                // A line's range can include its newline, which is removed so drawText does not
                // draw it.
                String part = text.substring(layout.getLineStart(line), layout.getLineEnd(line)).replace("\n", "");
                // Ascent is negative, so this baseline puts the top of the line at y.
                canvas.drawText(part, MARGIN, y - layout.getLineAscent(line), paint);
                y += height;
            }
            y += GAP;
        }

        void finish() {
            if (page == null) {
                // With no content at all, one blank page is opened so the document still has a
                // page to finish.
                canvas(0);
            }
            document.finishPage(page);
        }
    }
}
