/*
 * Right-click help of the filter and condition dialog. A right-button press on one of the dialog's
 * parts shows, through DesplegarAyuda with kind 2, the help text stored under that part's key. The
 * text area, the comparison and connector panels, the constant, the field list and the table list
 * always have a key; the level list and the name field have one only in a filter.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class AyudaClicDerechoCondicion extends MouseAdapter {
    final Cas.MetodoCalculos calculos;
    private final JTextArea JTA;
    private final JPanel JPCom;
    private final JPanel JPCon;
    private final JTextField JTFC;
    private final JList JLisVar;

    AyudaClicDerechoCondicion(final Cas.MetodoCalculos calculos, final JTextArea jTA, final JPanel jPCom, final JPanel jPCon, final JTextField jTFC, final JList jLisVar) {
        this.calculos = calculos;
        JTA = jTA;
        JPCom = jPCom;
        JPCon = jPCon;
        JTFC = jTFC;
        JLisVar = jLisVar;
    }

    public void mousePressed(final MouseEvent e) {
        // Only the right button, BUTTON3, shows help; other presses are ignored.
        if (e.getButton() != MouseEvent.BUTTON3) {
            return;
        }
        if (e.getSource() == JTA) {
            calculos.cas.DesplegarAyuda(2, "ACFTexto");
        }
        if (calculos.cas.CFValor == 1) {
            if (e.getSource() == calculos.cas.CFJLIRX) {
                // A file with a single level (CF1NF) has its own help text for the level list.
                calculos.cas.DesplegarAyuda(2, calculos.cas.CF1NF ? "ACF1Nivel" : "ACFNivel");
            } else if (e.getSource() == calculos.cas.CFJTVar) {
                calculos.cas.DesplegarAyuda(2, "ACFNomVar");
            }
        }
        if (e.getSource() == JPCom) {
            calculos.cas.DesplegarAyuda(2, "ACFCom");
        }
        if (e.getSource() == JPCon) {
            calculos.cas.DesplegarAyuda(2, "ACFCon");
        }
        if (e.getSource() == JTFC) {
            calculos.cas.DesplegarAyuda(2, "ACFCons");
        }
        if (e.getSource() == JLisVar) {
            calculos.cas.DesplegarAyuda(2, "ACFCampo");
        }
        if (e.getSource() == calculos.cas.CFListaTab) {
            calculos.cas.DesplegarAyuda(2, "ACFTabla");
        }
    }
}
