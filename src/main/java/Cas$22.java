import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Help button for the date dialog.
 */
class Cas$22 implements ActionListener {
    final Cas.MetodoCalculos calculos;

    Cas$22(final Cas.MetodoCalculos calculos) {
        this.calculos = calculos;
    }

    public void actionPerformed(final ActionEvent e) {
        calculos.cas.DesplegarAyuda(2, "ACFFec");
        return;
    }
}
