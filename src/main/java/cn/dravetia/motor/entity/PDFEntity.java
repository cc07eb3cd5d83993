/*
 * Wraps a single text field holding the PDF content string shown in the sample. getPdfContent
 * turns a null or empty value into an empty string, so callers get text even when nothing was
 * sent.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

public class PDFEntity {

    /**
     * "pdfContent":"JVBERi0xLjQKJcPP58ekxLsKOTIgMCBvYmoKPDwvTGlu
     * WNR82IVNLJqFbFefh1SwLh06/r2R URNt2+Xnd1h/s5RmmJ53MfhEqwD+U0kD4fTH24JOOvj
     * 7AfqvkHLDempgi7R9HIFQNaKlrjwS15IXA5ss l43PsOue8kqMXqHXhwPuJzXj4RdeYtCg6Ptr
     * jXIkHLPg8jQrxOP6qe6d 8BzXzCwDbid+32BZ8Z+l65E3hxouHWLr1SytwGOQ7zgamU6tpImR9eodyhU=
     */

    private String pdfContent;

    public String getPdfContent() {
        return TextUtils.isEmpty(pdfContent) ? "" : pdfContent;
    }

    public void setPdfContent(String pdfContent) {
        this.pdfContent = pdfContent;
    }
}
