/*
 * Exercises PdfHandleRegistry without real PDF content. A document handle wraps a descriptor of an
 * empty temp file, and a page handle refers to its document by id. Lookups return the very object
 * that was registered, and releasing an id the registry never issued throws
 * NoSuchElementException.
 */
package app.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.ParcelFileDescriptor;

import handles.PdfDocumentHandle;
import handles.PdfPageHandle;

import java.io.File;
import java.util.NoSuchElementException;

import params.PdfOpenParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// PdfRenderer cannot open a file under Robolectric, so documents and pages are registered
// without a renderer or page.
@RunWith(RobolectricTestRunner.class)
public class PdfHandleRegistryTest {

    @Test
    public void registersHandlesUnderNewIdsAndReleasesOnlyKnownOnes() throws Exception {
        File file = File.createTempFile("doc", ".pdf");
        file.deleteOnExit();
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // The constructor arguments 0 and 1 are used as they stand; documents and pages live in
        // separate registries.
        PdfHandleRegistry documents = new PdfHandleRegistry(0);
        PdfDocumentHandle document = documents.openDocument(new PdfOpenParams(descriptor, null));
        assertSame(descriptor, document.descriptor);
        assertSame(document, documents.lookup(document.id));
        assertThrows(NoSuchElementException.class, () -> documents.release("unknown"));
        // a close that throws leaves the id registered
        assertThrows(NullPointerException.class, () -> documents.release(document.id));
        assertSame(document, documents.lookup(document.id));

        PdfHandleRegistry pages = new PdfHandleRegistry(1);
        // A page gets a new id of its own and keeps the id of its document.
        PdfPageHandle page = pages.openPage(document.id, null);
        assertEquals(document.id, page.documentId);
        assertNotEquals(document.id, page.id);
        assertSame(page, pages.lookup(page.id));
        // Ids belong to one registry, so the page registry does not know the document's id.
        assertThrows(NoSuchElementException.class, () -> pages.release(document.id));
        // A null document id is rejected with NullPointerException.
        assertThrows(NullPointerException.class, () -> pages.openPage(null, null));
    }
}
