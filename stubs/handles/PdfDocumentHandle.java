package handles;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

/** Stand-in for the PDF plugin's open document: its id, renderer and file descriptor. */
public final class PdfDocumentHandle {
    public final String id;
    public final PdfRenderer renderer;
    public final ParcelFileDescriptor descriptor;

    public PdfDocumentHandle(String id, PdfRenderer renderer, ParcelFileDescriptor descriptor) {
        this.id = id;
        this.renderer = renderer;
        this.descriptor = descriptor;
    }
}
