// Stand-in for AndroidPdfViewer, com.github.barteksc.pdfviewer.PDFView; members the app calls only.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a PDF file: a line with its name and page count, and its first page drawn with
 * android.graphics.pdf.PdfRenderer. Use fromFile(file).load().
 */
public class PDFView extends LinearLayout {

    private final TextView info;
    private final ImageView page;
    private int pageCount = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        info = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        info.setPadding(pad, pad, pad, pad);
        addView(info, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        page = new ImageView(context);
        page.setAdjustViewBounds(true);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Number of pages of the loaded file, -1 when none could be read. */
    public int getPageCount() {
        return pageCount;
    }

    private void show(File file) {
        pageCount = -1;
        page.setImageDrawable(null);
        if (file == null || !file.isFile()) {
            info.setText((file == null ? "" : file.getName()) + " (not found)");
            return;
        }
        ParcelFileDescriptor fd = null;
        PdfRenderer renderer = null;
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
            pageCount = renderer.getPageCount();
            if (pageCount > 0) {
                PdfRenderer.Page first = renderer.openPage(0);
                int width = Math.max(1, getResources().getDisplayMetrics().widthPixels);
                int height = Math.max(1, width * first.getHeight() / Math.max(1, first.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                first.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                first.close();
                page.setImageBitmap(bitmap);
            }
        } catch (Exception | LinkageError e) {
            // Not a readable PDF, or no renderer on this host: the name line still shows.
        } finally {
            if (renderer != null) {
                try {
                    renderer.close();
                } catch (Exception ignored) {
                }
            }
            if (fd != null) {
                try {
                    fd.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (pageCount < 0) pageCount = countPages(file);
        info.setText(file.getName() + (pageCount >= 0 ? " — " + pageCount + (pageCount == 1 ? " page" : " pages") : " (cannot be read)"));
    }

    /**
     * The page count of the root page tree (the largest /Count of a /Type /Pages dictionary), for
     * when no renderer is at hand; -1 when the file is no PDF or has no plain page tree.
     */
    static int countPages(File file) {
        try {
            String s = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            if (!s.startsWith("%PDF-")) return -1;
            int count = -1;
            Matcher dict = Pattern.compile("<<((?:(?!<<|>>).)*?/Type\\s*/Pages\\b(?:(?!<<|>>).)*?)>>",
                    Pattern.DOTALL).matcher(s);
            while (dict.find()) {
                Matcher n = Pattern.compile("/Count\\s+(\\d+)").matcher(dict.group(1));
                if (n.find()) count = Math.max(count, Integer.parseInt(n.group(1)));
            }
            return count;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Loads a file into the view. */
    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            show(file);
        }
    }
}
