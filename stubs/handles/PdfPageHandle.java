package handles;

import android.graphics.pdf.PdfRenderer;

/** Stand-in for the PDF plugin's open page: its id, its document's id and the page. */
public final class PdfPageHandle {
    public final String id;
    public final String documentId;
    public final PdfRenderer.Page page;

    public PdfPageHandle(String id, String documentId, PdfRenderer.Page page) {
        this.id = id;
        this.documentId = documentId;
        this.page = page;
    }
}
