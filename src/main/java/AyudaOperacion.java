/*
 * Help button of the arithmetic operation dialog; shows the help text stored under ACFOp.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AyudaOperacion implements ActionListener {
    final Cas.MetodoCalculos calculos;

    AyudaOperacion(final Cas.MetodoCalculos calculos) {
        this.calculos = calculos;
    }

    public void actionPerformed(final ActionEvent e) {
        calculos.cas.DesplegarAyuda(2, "ACFOp");
    }
}
