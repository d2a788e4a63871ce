// Short name for org.apache.commons.fileupload.MultipartStream: c() skipPreamble, a() readBoundary, b() readHeaders, a(out) readBodyData.
package org.apache.a.a;

import org.apache.commons.fileupload.MultipartStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class d_2 extends MultipartStream {
    @SuppressWarnings("deprecation")
    public d_2(InputStream input, byte[] boundary, int bufSize) {
        super(input, boundary, bufSize);
    }

    public boolean c() throws IOException {
        return skipPreamble();
    }

    public boolean a() throws IOException {
        return readBoundary();
    }

    /** readHeaders; its MalformedStreamException comes out as b_2, the type the callers catch. */
    public String b() throws IOException {
        try {
            return readHeaders();
        } catch (MultipartStream.MalformedStreamException e) {
            throw new b_2(e);
        }
    }

    public int a(OutputStream output) throws IOException {
        return readBodyData(output);
    }

    /** Short name for MultipartStream.MalformedStreamException. */
    public static class b_2 extends MultipartStream.MalformedStreamException {
        public b_2(MultipartStream.MalformedStreamException cause) {
            super(cause.getMessage());
            initCause(cause);
        }
    }
}
