/*
 * Help button of the date operation dialog; shows the help text stored under ACFFec.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AyudaFecha implements ActionListener {
    final Cas.MetodoCalculos calculos;

    AyudaFecha(final Cas.MetodoCalculos calculos) {
        this.calculos = calculos;
    }

    public void actionPerformed(final ActionEvent e) {
        calculos.cas.DesplegarAyuda(2, "ACFFec");
    }
}
