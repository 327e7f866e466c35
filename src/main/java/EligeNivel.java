/*
 * Stores the selected index of a level list in CFSub and shows in JTVar the CalX text followed by
 * the name of the level it stands for.
 */
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class EligeNivel implements ListSelectionListener {
    final Cas.MetodoCalculos calculos;
    private final JList JLIRX;
    private final Vector VOX;
    private final JTextField JTVar;
    private final String CalX;

    EligeNivel(final Cas.MetodoCalculos calculos, final JList jLIRX, final Vector vOX, final JTextField jTVar, final String calX) {
        this.calculos = calculos;
        JLIRX = jLIRX;
        VOX = vOX;
        JTVar = jTVar;
        CalX = calX;
    }

    public void valueChanged(final ListSelectionEvent e) {
        // An index of -1 means the selection was cleared, and it is still stored in CFSub before
        // returning.
        calculos.cas.CFSub = JLIRX.getSelectedIndex();
        if (calculos.cas.CFSub == -1) {
            return;
        }
        // except for CFValor 6, the first list entry stands for the whole file
        String STVC = "Todo el archivo";
        // For CFValor 6, index i maps to VOX entry i; otherwise an index above 0 maps to entry i -
        // 1, so index 2 reads VOX[1].
        if (calculos.cas.CFValor == 6) {
            STVC = ((Cas.RecSel) VOX.get(calculos.cas.CFSub)).NomRx;
        } else if (calculos.cas.CFSub > 0) {
            STVC = ((Cas.RecSel) VOX.get(calculos.cas.CFSub - 1)).NomRx;
        }
        JTVar.setText(CalX + ", Por " + STVC);
    }
}
