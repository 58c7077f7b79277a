/*
 * Displays a cached PDF one page at a time, with previous and next buttons and a title supplied by
 * the subclass. onStart copies the asset into the cache dir if the file is absent, opens a
 * read-only descriptor and a renderer, and draws the starting page. onStop closes the page, the
 * renderer and the descriptor, so these exist only between those two calls. The buttons step from
 * the page currently open, and each render updates which buttons are enabled.
 */
package com.fenrenia.wallet.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenrenia.wallet.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a PDF from the app cache one page at a time, scaled to fit a 640 by 960 pixel box. The
 * file name comes from getPdfFileName().
 */
public abstract class BasePDFScreen extends KycGateActivity {

    /**
     * Bounding box for the rendered bitmap; the page keeps its aspect ratio inside it.
     */
    int pageWidth = 640;
    int pageHeight = 960;
    /**
     * Set to 0 in onCreate and never advanced by the buttons, so every onStart reopens at the
     * first page.
     */
    private int currentPageIndex;
    ImageView imageViewPdf;
    FloatingActionButton prePageButton;
    FloatingActionButton nextPageButton;
    TextView actionBarTitleTextview;

    protected abstract String getPdfFileName();
    protected abstract String getScreenTitle();

    private PdfRenderer pdfRenderer;
    private PdfRenderer.Page currentPage;
    private ParcelFileDescriptor fileDescriptor;

    public void handleBackPress(){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_pdf_screen);
        // Binding must come first, because actionBarTitleTextview stays null until the binding
        // class fills it.
        ButterKnife.bind(this);
        actionBarTitleTextview.setText(getScreenTitle());
        this.currentPageIndex = 0;
    }

    public void onNextDocClick() {
        // Requires an open currentPage, so this only works between onStart and onStop; renderPage
        // ignores an index past the last page.
        renderPage(currentPage.getIndex() + 1);
    }

    public void onPreviousDocClick() {
        renderPage(currentPage.getIndex() - 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            openDocument(getApplicationContext());
            renderPage(this.currentPageIndex);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try {
            // Runs before super.onStop so the renderer does not outlive the visible period; an
            // IOException is only logged.
            closeResources();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    // do this before you quit!
    private void closeResources() throws IOException {
        // The page has to close before the renderer, because PdfRenderer.close throws while a page
        // is still open.
        if (null != currentPage) {
            currentPage.close();
            currentPage = null;
        }
        pdfRenderer.close();
        fileDescriptor.close();
    }

    private void updatePageButtons() {
        int index = currentPage.getIndex();
        int pageCount = pdfRenderer.getPageCount();
        prePageButton.setEnabled(0 != index);
        nextPageButton.setEnabled(index + 1 < pageCount);
    }

    private void openDocument(Context context) throws IOException {

        File pdfFile = new File(context.getCacheDir(), getPdfFileName());
        // I assume that a pdf document was already saved in cache before. if not, save it from assets

        if (!pdfFile.exists()) {
            // pdfFile is output file
            InputStream asset = context.getAssets().open(getPdfFileName());
            // Copies in 1024-byte chunks until read returns -1; both streams close only after the
            // copy finishes.
            FileOutputStream output = new FileOutputStream(pdfFile);
            final byte[] buffer = new byte[1024];
            int size;
            while ((size = asset.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }

            asset.close();
            output.close();
        }

        // PdfRenderer needs a seekable descriptor, which is why the cached file is opened rather
        // than the asset stream.
        this.fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);

        if (this.fileDescriptor != null) {
            this.pdfRenderer = new PdfRenderer(this.fileDescriptor);
        }

    }

    private void renderPage(int index) {
        // An index at or past the page count is ignored, leaving the current page and the buttons
        // unchanged.
        if (this.pdfRenderer.getPageCount() <= index) {
            return;
        }
        // close the current page before opening another one.
        if (null != this.currentPage) {
            this.currentPage.close();
        }

        // use `openPage` to open a specific page in PDF.
        this.currentPage = this.pdfRenderer.openPage(index);

        // Important: the destination bitmap must be ARGB (not RGB).
        int width = this.currentPage.getWidth();
        int height = this.currentPage.getHeight();
        // The smaller ratio wins so both sides fit the box; for example, a 320 by 400 page gives
        // scaleX 2 and scaleY 2.4, so it renders at 640 by 800.
        float scaleX = pageWidth / (float) width;
        float scaleY = pageHeight / (float) height;
        float scale = Math.min(scaleX, scaleY);
        int newWidth = (int) (width * scale);
        int newHeight = (int) (height * scale);
        Bitmap currentBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        this.currentPage.render(currentBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

        // Every render allocates a new bitmap, and the view holds only the latest one.
        this.imageViewPdf.setImageBitmap(currentBitmap);
        // Previous is disabled on page 0 and next on the last page; for a single-page file, both
        // buttons are disabled.
        updatePageButtons();
    }
}
