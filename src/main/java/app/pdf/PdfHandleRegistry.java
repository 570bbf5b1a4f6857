/*
 * Keeps open PDF resources under random UUID keys in the inherited entries map, with each instance
 * fixed to one kind of handle. openDocument and openPage wrap already-opened objects in handles
 * and register them, and release looks an id up, closes what its handle holds and then removes the
 * entry.
 */
package app.pdf;

import registry.IdMapRegistry;

import handles.PdfPageHandle;
import handles.PdfDocumentHandle;

import params.PdfOpenParams;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

public final class PdfHandleRegistry extends IdMapRegistry {

    // 0 releases document handles, any other value releases page handles.
    public final int kind;

    public PdfHandleRegistry(int kind) {
        super(3);
        this.kind = kind;
    }

    public final void release(String str) throws IOException {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "id");
                PdfDocumentHandle document = (PdfDocumentHandle) lookup(str);
                // The renderer is closed before its descriptor; if either close throws, the entry
                // stays in the map because removal comes last.
                document.renderer.close();
                document.descriptor.close();
                ((HashMap) this.entries).remove(str);
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "id");
                PdfPageHandle pageHandle = (PdfPageHandle) lookup(str);
                // If closing the page throws, the id remains registered.
                pageHandle.page.close();
                ((HashMap) this.entries).remove(str);
                return;
        }
    }

    public PdfDocumentHandle openDocument(PdfOpenParams params) {
        // A fresh random UUID string is the key, so opening the same file twice yields two
        // distinct handles.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) params.first;
        PdfRenderer renderer = (PdfRenderer) params.second;
        PdfDocumentHandle pdfDocumentHandle = new PdfDocumentHandle(uuid, renderer, parcelFileDescriptor);
        ((HashMap) this.entries).put(uuid, pdfDocumentHandle);
        return pdfDocumentHandle;
    }

    public PdfPageHandle openPage(String str, PdfRenderer.Page page) {
        // The document id is stored on the page handle as given; nothing here checks that it is
        // registered.
        Intrinsics.checkNotNullParameter(str, "documentId");
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        PdfPageHandle pageHandle = new PdfPageHandle(uuid, str, page);
        ((HashMap) this.entries).put(uuid, pageHandle);
        return pageHandle;
    }
}
