/*
 * Page event that runs as each PDF page is finished. It fills the whole page with white on the
 * layer beneath the content, then adds the page rectangle, set to white with a border value of 0,
 * to the top layer.
 */
package cc.obsario.purchase.camera.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

public class PdfBackground extends PdfPageEventHelper {
    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        // Drawing on the under-content layer puts the white fill behind text and images already on
        // the page, so it cannot cover them.
        PdfContentByte cb = writer.getDirectContentUnder();
        Rectangle rect = document.getPageSize();
        cb.setColorFill(BaseColor.WHITE);
        cb.rectangle(rect.getLeft(), rect.getBottom(), rect.getWidth(), rect.getHeight());
        cb.fill();
        // 页面边框（白色）
        PdfContentByte canvas = writer.getDirectContent();
        Rectangle border = document.getPageSize();
        border.setBorder(0);
        border.setBorderWidth(1.0F);
        border.setBorderColor(BaseColor.WHITE);
        border.setUseVariableBorders(true);
        canvas.rectangle(border);
    }
}
