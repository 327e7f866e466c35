import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Help button for the calculation-kind dialog.
 */
class Cas$2 implements ActionListener {
    final Cas.MetodoCalculos calculos;

    Cas$2(final Cas.MetodoCalculos calculos) {
        this.calculos = calculos;
    }

    public void actionPerformed(final ActionEvent e) {
        calculos.cas.DesplegarAyuda(2, "ACFSel");
        return;
    }
}
