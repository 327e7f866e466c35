/*
 * Help button of the filter and condition dialog: a filter (CFValor 1) shows the help text of key
 * ACFFil, a Si/No condition that of ACFCond.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AyudaCondicion implements ActionListener {
    final Cas.MetodoCalculos calculos;

    AyudaCondicion(final Cas.MetodoCalculos calculos) {
        this.calculos = calculos;
    }

    public void actionPerformed(final ActionEvent e) {
        if (calculos.cas.CFValor == 1) {
            calculos.cas.DesplegarAyuda(2, "ACFFil");
        } else {
            calculos.cas.DesplegarAyuda(2, "ACFCond");
        }
    }
}
