/*
 * Copies the selected index of the list CFJLIRX into CFSub on every selection change, including -1
 * when nothing is selected.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class EligeNivelFiltro implements ListSelectionListener {
    final Cas.MetodoCalculos calculos;

    EligeNivelFiltro(final Cas.MetodoCalculos calculos) {
        this.calculos = calculos;
    }

    public void valueChanged(final ListSelectionEvent e) {
        calculos.cas.CFSub = calculos.cas.CFJLIRX.getSelectedIndex();
    }
}
