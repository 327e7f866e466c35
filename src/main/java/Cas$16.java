import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Help button for the operation dialog.
 */
class Cas$16 implements ActionListener {
    final Cas.MetodoCalculos calculos;

    Cas$16(final Cas.MetodoCalculos calculos) {
        this.calculos = calculos;
    }

    public void actionPerformed(final ActionEvent e) {
        calculos.cas.DesplegarAyuda(2, "ACFOp");
        return;
    }
}
