/*
 * Handles Aceptar of the date operation dialog: error 7 until the definition reaches step 3,
 * otherwise it closes the dialog and sets BAceptar, which MetodoCalculos reads once the modal
 * dialog returns.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class AceptaFecha implements ActionListener {
    final Cas.MetodoCalculos calculos;
    private final JDialog JD;

    AceptaFecha(final Cas.MetodoCalculos calculos, final JDialog jD) {
        this.calculos = calculos;
        JD = jD;
    }

    public void actionPerformed(final ActionEvent e) {
        if (calculos.cas.CFPaso != 3) {
            calculos.cas.Error(7, "Se pidio un calculo", "No se termino de definirla", null);
            return;
        }

        JD.dispose();
        calculos.cas.BAceptar = true;
    }
}
