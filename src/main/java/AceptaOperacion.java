/*
 * Handles Aceptar of the arithmetic operation dialog: error 7 while the definition has not reached
 * step 3, otherwise it closes the dialog and sets BAceptar for MetodoCalculos to read.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class AceptaOperacion implements ActionListener {
    final Cas.MetodoCalculos calculos;
    private final JDialog JD;

    AceptaOperacion(final Cas.MetodoCalculos calculos, final JDialog jD) {
        this.calculos = calculos;
        JD = jD;
    }

    public void actionPerformed(final ActionEvent e) {

        if (calculos.cas.CFPaso != 3) {
            calculos.cas.Error(7, "Se pidio una operacion", "No se termino de definirla", null);
            return;
        }

        JD.dispose();
        calculos.cas.BAceptar = true;
    }
}
