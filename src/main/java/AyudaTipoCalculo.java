/*
 * Help button of the dialog that chooses the kind of calculation; shows the help text under
 * ACFSel.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AyudaTipoCalculo implements ActionListener {
    final Cas.MetodoCalculos calculos;

    AyudaTipoCalculo(final Cas.MetodoCalculos calculos) {
        this.calculos = calculos;
    }

    public void actionPerformed(final ActionEvent e) {
        calculos.cas.DesplegarAyuda(2, "ACFSel");
    }
}
