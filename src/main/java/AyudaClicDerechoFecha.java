/*
 * Right-click help of the date operation dialog. A right-button press on the text area, the
 * operation panel, the constant, the name field or the field list shows, by DesplegarAyuda kind 2,
 * the help text stored under that part's key.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class AyudaClicDerechoFecha extends MouseAdapter {
    final Cas.MetodoCalculos calculos;
    private final JTextArea JTA;
    private final JPanel JPCom;
    private final JTextField JTFC;
    private final JTextField JTVar;
    private final JList JLisVar;

    AyudaClicDerechoFecha(final Cas.MetodoCalculos calculos, final JTextArea jTA, final JPanel jPCom, final JTextField jTFC, final JTextField jTVar, final JList jLisVar) {
        this.calculos = calculos;
        JTA = jTA;
        JPCom = jPCom;
        JTFC = jTFC;
        JTVar = jTVar;
        JLisVar = jLisVar;
    }

    public void mousePressed(final MouseEvent e) {
        // Presses of any other button are ignored.
        if (e.getButton() != MouseEvent.BUTTON3) {
            return;
        }
        if (e.getSource() == JTA) {
            calculos.cas.DesplegarAyuda(2, "ACFTexF");
        }
        if (e.getSource() == JPCom) {
            calculos.cas.DesplegarAyuda(2, "ACFsrf");
        }
        if (e.getSource() == JTFC) {
            calculos.cas.DesplegarAyuda(2, "ACFConNF");
        }
        // The name field shares its help key ACFNomVar with the other dialogs.
        if (e.getSource() == JTVar) {
            calculos.cas.DesplegarAyuda(2, "ACFNomVar");
        }
        if (e.getSource() == JLisVar) {
            calculos.cas.DesplegarAyuda(2, "ACFCamNF");
        }
    }
}
